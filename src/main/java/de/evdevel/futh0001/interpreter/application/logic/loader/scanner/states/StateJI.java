/*
 * Completes JIN: an 'N' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status JI */
class StateJI  implements State {
	private static State state;
	
	
	/** Konstruktor */
	private StateJI() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateJI sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateJI();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status JI */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Resetting the state first means the following nextToken call starts in the initial state
		// with no leftover prefix.
		if (c == 'N') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_JIN); 
		} else {
			automat.error();
		}
	}
}
