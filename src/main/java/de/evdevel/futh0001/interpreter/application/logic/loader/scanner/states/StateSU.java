/*
 * Scanner state after 'SU': only 'B' completes the SUB command, emitting Command_SUB and returning
 * to the initial state; anything else is reported as an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;

// Wenn schon 'SU' gegebeb wurde
class StateSU implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateSU() {
	};

	/**
	 * Creates the single shared instance on first call; every later call returns the same object.
	 */
	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateSU();
		return state;
	}

	public void read(char cc, ScannerStates.AutomatCallback automat) {
		switch (cc) {
		case ('B'):
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_SUB);
			break;
		default:
			automat.error();
			break;
		}
	}

}
