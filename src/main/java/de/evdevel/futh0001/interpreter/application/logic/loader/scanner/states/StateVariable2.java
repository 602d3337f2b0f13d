package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

// Wenn schon mindestens ein Buchstabe der Variablen gelesen wurde
class StateVariable2 implements ScannerStates.State {

	private static ScannerStates.State state;

	private StateVariable2() {
	};

	public static ScannerStates.State mkState() {
		if (state == null)
			state = new StateVariable2();
		return state;
	}

	/**
	 * Letters and digits are accepted after the first letter, so "a1" is a single variable.
	 */
	public void read(char cc, ScannerStates.AutomatCallback automat) {
		if ((cc >= 'A' && cc <= 'Z') || (cc >= 'a' && cc <= 'z')
				|| (cc >= '0' && cc <= '9')) {
			// Variable geht weiter, im Zustand bleiben
		} else {
			// The terminating character is not part of the name. It is pushed back so the start
			// state reads it again, and only then is the variable emitted.
			automat.setState(StateInit.mkState());
			automat.ungetChar();
			automat.mkVariable();
		}
	}

}
