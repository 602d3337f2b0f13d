/*
 * Completes DIV: a 'V' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status DI */
class StateDI implements State {
	private static State state;

	/** Konstruktor */
	private StateDI() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateDI sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateDI();
		}
		
		return state;
	}	
	
	
	/** Funktionaler Status DI */
	@Override 
	public void read(char c, AutomatCallback automat) {
		// On error the automaton resets itself to the initial state and the scanner reports the
		// characters read so far, for example DIX.
		if (c == 'V') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_DIV);
		} else {
			automat.error();
		}
	}
}
