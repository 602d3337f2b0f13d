/*
 * Completes JMP: a 'P' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status JM */
class StateJM  implements State {
	private static State state;

	/** Konstruktor */
	private StateJM() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateJM sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateJM();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status JM */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Matching is case-sensitive: JMp fails here, while a lowercase j already fails in the
		// initial state.
		if (c == 'P') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_JMP);
		} else {
			automat.error();
		}			
	}
}
