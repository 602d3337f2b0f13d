/*
 * Initial state: skips spaces, keeps line and column counts for newline, carriage return and tab,
 * and sends the first character of each token to the state for integers, labels, variables or a
 * command prefix. The NUL character ends the input, and every other character is an error.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.AutomatCallback;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates.State;

/** Initialer Status des Automaten */
public class StateInit implements State {
	private static State state;
	

	/** Konstruktor */
	private StateInit() {}


	/** Stellt einen Singleton-Zugriff auf den StateInit sicher */
	public static State mkState() {
		if (state == null) {
			state = new StateInit();
		}
		
		return state;
	}
	
	
	/** Funktionaler Status Init */
	@Override
	public void read(char c, AutomatCallback automat) {		
		// The whitespace cases stay in this state without ending the token, so the scanner keeps
		// reading within the same nextToken call until a token, end of file or an error ends it.
		switch (c) {
			case '\0':
				automat.mkEOF();
				break;
				
			case ' ':
				// Trenner -> nichts machen und weiterlesen
				break;
				
			case '\n':
				automat.mkNewLine();
				break;
				
			case '\r':
				automat.mkLinefeed();
				break;
				
			// The tab itself has already been counted, then the column rounds up to a multiple of
			// four, so a tab read at column 1 leaves column 4.
			case '\t':
				automat.mkTab();
				break;
				
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				automat.setState(StateInteger.mkState());
				break;
				
			case '#':
				automat.setState(StateLabel1.mkState());
				break;
				
			case '$':
				automat.setState(StateVariable1.mkState());
				break;
			
			
			case 'A' :
				automat.setState(StateA.mkState());
				break;
				
			case 'D':			
				automat.setState(StateD.mkState());				
				break;
							
			case 'E':
				automat.setState(StateE.mkState());
				break;
				
			case 'J' :
				automat.setState(StateJ.mkState());
				break;
				
			case 'L':
				automat.setState(StateL.mkState());
				break;
				
			case 'M' :
				automat.setState(StateM.mkState());
				break;
				
			case 'N' :				
				automat.setState(StateN.mkState());				
				break;
				
			case 'P':			
				automat.setState(StateP.mkState());
				break;
				
			case 'R':
				automat.setState(StateR.mkState());
				break;
			
			case 'S' :
				automat.setState(StateS.mkState());
				break;
			
			default:
				automat.error();
				break;
		}
	}
}
