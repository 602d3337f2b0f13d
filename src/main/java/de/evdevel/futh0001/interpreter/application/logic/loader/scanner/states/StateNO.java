/*
 * Decides between the two commands sharing the prefix NO: 'P' emits NOP, 'T' emits NOT, each
 * returning to the initial state, and anything else is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status NO */
class StateNO  implements State {
	private static State state;

	/** Konstruktor */
	private StateNO() {}
	

	/** Stellt einen Singleton-Zugriff auf den StateNO sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateNO();
		}
		
		return state;
	}
	

	/** Funktionaler Status NO */
	@Override
	public void read(char c, AutomatCallback automat) {
		// For NOX the automaton restarts in the initial state and the error text holds NOX when
		// those letters start the nextToken call.
		switch(c) {
			case 'P' :
				automat.setState(StateInit.mkState());
				automat.mkCommand(Command.Command_NOP);
				break;
					
			case 'T' :
				automat.setState(StateInit.mkState());
				automat.mkCommand(Command.Command_NOT);
				break;
					
			default:
				automat.error();
				break;
		}
	}

}
