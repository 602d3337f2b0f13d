/*
 * Scanner state after an 'R' has been read: only 'E' leads on, to the 'RE' state, and every other
 * character is reported as an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

// Wenn schon 'R' gegebeb wurde
class StateR implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateR() {
	};

	/**
	 * Creates the single shared instance on first call and returns that same object afterwards.
	 */
	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateR();
		return state;
	}

	public void read(char cc, ScannerStates.AutomatCallback automat) {
		switch (cc) {
		case ('E'):
			automat.setState(StateRE.mkState());
			break;
		default:
			automat.error();
			break;
		}
	}

}
