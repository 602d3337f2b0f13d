/*
 * Completes MUL: an 'L' emits the command and returns to the initial state; any other character is
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status MU */
class StateMU implements State  {
	private static State state;	
	
	
	/** Konstruktor */
	private StateMU() {}

	
	/** Stellt einen Singleton-Zugriff auf den StateMU sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateMU();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status MU */
	@Override
	public void read(char c, AutomatCallback automat) {
		// Trace for MUL: the initial state sends 'M' to StateM, 'U' leads here, and 'L' emits
		// Command_MUL with the column of the L.
		if (c == 'L') {
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_MUL);
		} else {
			automat.error();
		}	
	}
}
