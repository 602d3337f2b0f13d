/*
 * State after a leading 'M': only 'U' continues toward MUL, and any other character is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status M */
class StateM implements State  {
	private static State state;	
	
	
	/** Konstruktor */
	private StateM() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateM sicher */
	public static State mkState() {
		if (state == null) {
			state =  new StateM();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status M */
	@Override
	public void read(char c, AutomatCallback automat) {
		// No token is produced here; the command is emitted by StateMU when the 'L' is read.
		if (c == 'U') {
			automat.setState(StateMU.mkState());
		} else {
			automat.error();
		}	
	}
}
