/*
 * Completes ADD: a second 'D' emits the command and returns to the initial state; any other
 * character is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status AD */
class StateAD  implements State {
	private static State state;
	
	
	/** Konstruktor */
	private StateAD() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateAD sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateAD();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status AD */
	@Override 
	public void read(char c, AutomatCallback automat) {
		// The command is emitted right after its last letter with no separator check, so in ADDX
		// the X starts the next token and fails there.
		if (c == 'D') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_ADD); 
		} else {
			automat.error();
		}
	}
}
