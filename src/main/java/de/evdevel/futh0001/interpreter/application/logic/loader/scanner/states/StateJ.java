/*
 * State after a leading 'J': 'I' leads toward JIN, 'M' toward JMP, and any other character is
 * reported as an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status J */
class StateJ implements State  {
	private static State state;	
	
	
	/** Konstruktor */
	private StateJ() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateJ sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateJ();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status J */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Both branches only change state; the command is emitted by StateJI or StateJM once the
		// third letter arrives.
		switch(c) {
			case 'I':
				automat.setState(StateJI.mkState());
				break;
				
			case 'M':
				automat.setState(StateJM.mkState());
				break;
				
			default:
				automat.error();
				break;
		}	
	}
}
