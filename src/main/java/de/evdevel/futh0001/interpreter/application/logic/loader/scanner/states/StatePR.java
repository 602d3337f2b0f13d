/*
 * Completes PRI: an 'I' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status PR */
class StatePR  implements State {
	private static State state;

	
	/** Konstruktor */
	private StatePR() {}

	
	/** Stellt einen Singleton-Zugriff auf den StatePR sicher */
	public static State mkState() {
		if (state == null) {
			state = new StatePR();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status PR */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Setting the initial state before reporting keeps the automaton ready for the next
		// nextToken call, since reporting the token ends the current one.
		if (c == 'I') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_PRI);
		} else {
			automat.error();
		}	
	}
}
