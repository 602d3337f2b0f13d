/*
 * Consumes digits until the first non-digit, then puts that character back and emits the integer
 * token.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status Integer */
class StateInteger implements State {
	private static State state;	

	
	/** Konstruktor */
	private StateInteger() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateInteger sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateInteger();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status Integer */
	@Override 
	public void read(char c, AutomatCallback automat) {
		// Putting the character back lets the initial state see it next, so a newline still
		// counts; for 12 and a space at the start of a line and of a nextToken call, the token
		// holds 12 at column 2.
		if (c < '0' || c > '9') {
			automat.setState(StateInit.mkState());
			automat.ungetChar();
			automat.mkInteger();
		}		
	}
}
