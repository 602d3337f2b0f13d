/*
 * State after a leading 'L': 'A', 'C' and 'V' complete the two-letter commands LA, LC and LV at
 * once, 'E' leads toward LES, and any other character is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status L*/
class StateL implements State {
	private static State state;	

	
	/** Konstruktor */
	private StateL() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateL sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateL();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status L */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Because LA, LC and LV end here, the next character is not checked; LAX yields LA and
		// then an error on X from the initial state.
		switch(c) {
			case 'A':
				automat.setState(StateInit.mkState());
				automat.mkCommand(Command.Command_LA);
				break;
				
			case 'E':	
				automat.setState(StateLE.mkState());
				break;
				
			case 'C':
				automat.setState(StateInit.mkState());
				automat.mkCommand(Command.Command_LC);
				break;
				
			case 'V':
				automat.setState(StateInit.mkState());
				automat.mkCommand(Command.Command_LV);
				break;
				
			default:
				automat.error();
				break;
		}		
	}
}
