/*
 * Scanner state after 'ST': the third letter picks the command, 'P' emitting Command_STP and 'R'
 * emitting Command_STR. Both return to the initial state, and any other character is reported as
 * an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;

// Wenn schon 'ST' gegebeb wurde
class StateST implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateST() {
	};

	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateST();
		return state;
	}

	public void read(char cc, ScannerStates.AutomatCallback automat) {
		switch (cc) {
		case ('P'):
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_STP);
			break;
		case ('R'):
			automat.setState(StateInit.mkState());
			automat.mkCommand(Command.Command_STR);
			break;
		default:
			automat.error();
			break;
		}
	}

}
