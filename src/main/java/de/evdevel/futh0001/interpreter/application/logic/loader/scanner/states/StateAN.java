/*
 * Completes AND: a 'D' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status AN */
class StateAN  implements State {
	private static State state;

	
	/** Konstruktor */
	private StateAN() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateAN sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateAN();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status AN */
	@Override
	public void read(char c, AutomatCallback automat) {
		// The token's column is that of the final 'D', because the scanner counts each character
		// before the automaton reads it; AND at the start of a line gives column 3.
		if (c == 'D') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_AND); 
		} else {
			automat.error();
		}
	}
}
