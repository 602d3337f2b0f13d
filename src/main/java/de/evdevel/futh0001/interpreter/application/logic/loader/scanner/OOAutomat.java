package de.evdevel.futh0001.interpreter.application.logic.loader.scanner;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states.ScannerStates;

/**
 * Bridges the states to the scanner: each state callback is forwarded to the IScanner, so the
 * states never see the scanner directly.
 */
class OOAutomat implements Automat, ScannerStates.AutomatCallback {
	private ScannerStates.State currentState;
	private IScanner scanner;
	/**
	 * Never assigned here, so it stays null and the append in read never runs; ScannerImpl keeps
	 * its own copy of the token text.
	 */
	private String text = null;
	
	
	/** Konstruktor */
	public OOAutomat(IScanner scanner) {
		this.scanner = scanner;		
		currentState = ScannerStates.initalState;
	}
	
	
	/** Neuer Status fuer Automat wird gesetzt */
	@Override
	public void setState(ScannerStates.State state) {
		currentState = state;
	}
	
	
	/** Automat liest ein Zeichen ein */
	@Override
	public void read(char c) {
		// The state may call back into the scanner during this call, for example to emit a token,
		// and that clears the scanner's text.
		currentState.read(c, this);
		
		if(text != null) {
			text = text + c;
		}
	}
	
	
	/** Zurueck zum vorigen Zeichen */
	public void ungetChar() {
		scanner.ungetChar();
	}
	
	
	/** Neue Zeile wird erhalten */
	public void mkNewLine() {
		scanner.newLine();
	}
	
	
	/** Zum Zeilenanfang zurueck */
	public void mkLinefeed() {
		scanner.linefeed();
	}
	
	
	/** Tabulatorzeichen wird empfangen */
	public void mkTab() {
		scanner.tab();
	}
	
	
	/** Erzeugt Token Label */
	public void mkLabel() {
		scanner.mkLabel();
	}
	
	
	/** Erzeugt Token Variable */
	public void mkVariable() {
		scanner.mkVariable();
	}

	
	/** Erzeugt Token Integer */
	public void mkInteger() {
		scanner.mkInteger();
	}
	
	
	/** EOF wird erkannt */
	public void mkEOF() {
		scanner.mkEOF();		
	}
	
	
	/** Erzeugt Token Befehl */
	public void mkCommand(Command cmd) {
		scanner.mkCommand(cmd);		
	}
	
	
	/** Fehler in der Eingabedatei */
	public void error() {
		// Resets to the initial state before reporting, so the next nextToken call starts a fresh
		// token instead of resuming inside the broken one.
		setState(ScannerStates.initalState);
		scanner.error();
	}
}
