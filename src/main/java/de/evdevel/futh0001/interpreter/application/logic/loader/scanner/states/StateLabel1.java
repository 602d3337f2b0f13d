/*
 * State after '#': the label name must begin with an ASCII letter, which moves on to StateLabel2;
 * a digit or anything else is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status #Label1 */
class StateLabel1 implements State  {
	private static State state;	
	

	/** Konstruktor */
	private StateLabel1() { }

	
	/** Stellt einen Singleton-Zugriff auf den StateLabel1 sicher */	
	public static State mkState() {
		if (state == null) {
			state = new StateLabel1();
		}

		return state;
	}
	
	
	/** Funktionaler Status Label1 */
	@Override 
	public void read(char c, AutomatCallback automat) {
		// For #1 the digit fails here, while #a1 passes and continues in StateLabel2.
		if(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
			// Alphabet
			automat.setState(StateLabel2.mkState());
		} else {
			automat.error();
		}
	}
}
