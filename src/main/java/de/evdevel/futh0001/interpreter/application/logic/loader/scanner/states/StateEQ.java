/*
 * Completes EQU: a 'U' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status EQ */
class StateEQ implements State {
	private static State state;
	
	/** Konstruktor */
	private StateEQ() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateEQ sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateEQ();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status EQ */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Trace for EQU: the initial state sends 'E' to StateE, 'Q' leads here, and 'U' emits
		// Command_EQU with the column of the U.
		if (c == 'U') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_EQU);
		} else {
			automat.error();
		}
	}
}
