/*
 * Reads the rest of a label name, ASCII letters or digits, and emits the label once another
 * character arrives, putting that character back.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status #Label2 */
class StateLabel2 implements State {
	private static State state;

	
	/** Konstruktor */
	private StateLabel2() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateLabel2 sicher */	
	public static State mkState() {
		if (state == null) {
			state = new StateLabel2();
		}

		return state;
	}
	
	
	/** Funktionaler Status Label2 */
	@Override 
	public void read(char c, AutomatCallback automat) {
		// For #L1 and a space at the start of a line and of a nextToken call, the space is put
		// back and the label has text #L1 and column 3.
		if( c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')
		{
			// Alphabet oder Zahlen
		} else {			
			automat.setState(StateInit.mkState());
			automat.ungetChar();
			automat.mkLabel();
		}
	}	
}
