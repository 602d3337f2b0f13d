/*
 * State after a leading 'D': 'S' completes the two-letter command DS at once, 'I' moves on toward
 * DIV, and anything else is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status D */
class StateD implements State {
	private static State state;
	
	/** Konstruktor */
	private StateD() {}
	
	
	/** Stellt einen Singleton-Zugriff auf den StateD sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateD();
		}
		
		return state;
	}
	

	/** Funktionaler Status D */
	@Override
	public void read(char c, AutomatCallback automat) {
		// DS needs no further state because it ends on its second letter; the reset to the initial
		// state happens before the token is reported.
		switch(c) {
			case 'I':
				automat.setState(StateDI.mkState());
				break;
				
			case 'S':
				automat.setState(StateInit.mkState());
				automat.mkCommand(Command.Command_DS);
				break;
				
			default:
				automat.error();
				break;
		}
	}
}
