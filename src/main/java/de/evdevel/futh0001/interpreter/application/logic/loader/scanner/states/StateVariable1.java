/*
 * Scanner state that expects the first character of a variable name: only an ASCII letter is
 * accepted, and it moves on to the state that reads the rest of the name.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

// Erster Buchstabe einer Variablen wird erwartet
class StateVariable1 implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateVariable1() {
	};

	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateVariable1();
		return state;
	}

	public void read(char cc, ScannerStates.AutomatCallback automat) {
		// Digits are rejected here, so a name cannot start with one.
		if ((cc >= 'A' && cc <= 'Z') || (cc >= 'a' && cc <= 'z')) {
			automat.setState(StateVariable2.mkState());
		} else {
			automat.error();
		}
	}

}
