/*
 * State after a leading 'N': only 'O' continues, toward NOP or NOT, and any other character is an
 * error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status N */
class StateN implements State {
	private static State state;

	
	/** Konstruktor */
	private StateN() {}
	
	
	/** Stellt einen Singleton-Zugriff auf den StateN sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateN();
		}
		
		return state;
	}
	

	/** Funktionaler Status N */
	@Override
	public void read(char t, AutomatCallback automat) {
		// Since NOP and NOT share the prefix NO, the choice between them is left to StateNO.
		switch (t) {
			case 'O':
				automat.setState(StateNO.mkState());
				break;
				
			default:
				automat.error();
				break;
		}
	}
}
