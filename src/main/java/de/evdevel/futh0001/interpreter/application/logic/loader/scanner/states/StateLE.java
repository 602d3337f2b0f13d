/*
 * Completes LES: an 'S' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status LE */
class StateLE  implements State {
	private static State state;	
	
	
	/** Konstruktor */
	private StateLE() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateLE sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateLE();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status LE */
	@Override
	public void read(char c, AutomatCallback automat) {
		// LE alone is not a command, so LE followed by a space reports an error whose text is the
		// characters read, including the space.
		if (c == 'S') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_LES);
		} else {
			automat.error();
		}	
	}
}
