/*
 * State after a leading 'E': only 'Q' continues toward EQU, and no command is emitted here.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status E */
class StateE implements State {
	private static State state;	
	
	
	/** Konstruktor */
	private StateE() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateE sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateE();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status E */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Reaching the NUL character here is also an error, because only the initial state turns
		// it into end of file.
		if (c == 'Q') {
			automat.setState(StateEQ.mkState());
		} else {
			automat.error();
		}
	}

}
