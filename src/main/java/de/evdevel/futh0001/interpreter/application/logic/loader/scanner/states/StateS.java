/*
 * Scanner state after an 'S': 'U' goes on to the 'SU' state and 'T' to the 'ST' state, because
 * several commands share this prefix; any other character is reported as an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

// Wenn schon 'S' gegebeb wurde
class StateS implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateS() {
	};

	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateS();
		return state;
	}

	public void read(char cc, ScannerStates.AutomatCallback automat) {
		switch (cc) {
		case ('U'):
			automat.setState(StateSU.mkState());
			break;
		case ('T'):
			automat.setState(StateST.mkState());
			break;
		default:
			automat.error();
			break;
		}
	}

}
