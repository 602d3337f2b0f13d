/*
 * State after a leading 'P': only 'R' continues toward PRI, and any other character is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status P*/
class StateP implements State {
	private static State state;	


	/** Konstruktor */
	private StateP() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateP sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateP();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status P */
	@Override
	public void read(char c, AutomatCallback automat) {
		// No token is produced here; the command is emitted by StatePR when the 'I' is read.
		if (c == 'R') {
			automat.setState(StatePR.mkState());
		} else {
			automat.error();
		}	
	}
}
