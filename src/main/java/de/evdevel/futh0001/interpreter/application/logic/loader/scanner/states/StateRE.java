/*
 * Scanner state after 'RE': an 'A' completes the REA command, emitting Command_REA and returning
 * to the initial state; any other character is reported as an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;

// Wenn schon 'RE' gegebeb wurde
class StateRE implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateRE() {
	};

	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateRE();
		return state;
	}

	public void read(char cc, ScannerStates.AutomatCallback automat) {
		switch (cc) {
		case ('A'):
			// Back to the initial state, so the next character starts a new token.
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_REA);
			break;
		default:
			automat.error();
			break;
		}
	}

}
