/*
 * State after a leading 'A': a following 'D' or 'N' leads to the states that finish ADD and AND,
 * and any other character is reported as a scanner error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Status A */
class StateA implements State  {
	private static State state;	
	
	
	/** Konstruktor */
	private StateA() {}
	
	
	/** Stellt einen Singleton-Zugriff auf den StateA sicher */
	public static State mkState() {
		// Created lazily on first use and then shared by every automaton through the static field.
		if (state == null) {
			state = new StateA();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status A */
	@Override
	public void read(char c, AutomatCallback automat) {
		switch(c) {
			case 'D':
				automat.setState(StateAD.mkState());
				break;
				
			case 'N':
				automat.setState(StateAN.mkState());
				break;
				
			default:
				automat.error();
				break;
		}		
	}
}
