package de.evdevel.futh0001.interpreter.application.logic.loader.scanner;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.common.Command;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;
import de.evdevel.futh0001.interpreter.application.logic.error.ScannerError;

/** Implementierung des Scanners */
class ScannerImpl implements IScanner, Scanner.Tokenizer {
	/**
	 * It is read nowhere here; tab() always uses a width of 4.
	 */
	private int tabSize;
	/**
	 * Lines start at 1. The column is incremented before each character, so the first character on
	 * a line gets column 1.
	 */
	private int line = 1;
	private int column = 0;
	private Automat automat;
	private Scanner.InjectionParser parser;
	private String text;
	private FileIO.IFile file;	
	
	
	/** Konstruktor zum Setzen der eingelesenen Datei */
	public ScannerImpl (FileIO.IFile file) {
		this.file = file;
	}
	
	
	/** Setzt Automat */
	public void setAutomat(Automat automat) {
		this.automat = automat;
	}
	
	
	/** Setzt die Anzahl von Freizeichen fuer den Tabulator */
	public int setTabSize (int size) {
		// Any size below 1 falls back to 4, so the stored width is always positive.
		if (size < 1) {
			this.tabSize = 4;
		} else {
			this.tabSize = size;
		}
		
		return this.tabSize; 
	}
	
	
	/** Reagiert auf neue Zeile in der Eingabe */
	@Override
	public void newLine() {
		line++;
		column = 0;
	}
	
	
	/** Reagiert auf Zeilenanfang in Eingabe */
	@Override
	public void linefeed() {
		column = 0;		
	}
	
	
	/** Reagiert auf Tabulatorzeichen */
	@Override
	public void tab() {
		// Moves to the next multiple of 4, for example column 5 becomes 8 and column 8 stays 8.
		// nextToken has already counted the tab character itself.
		column += (4 - column % 4) % 4;
	}
	
	
	/** Meldet ein Befehls-Token */
	@Override
	public void mkCommand(Command cmd) {
		// The column is the scanner's position after the token's last character, not its start.
		parser.read(new TokenCommand(line, column, cmd));
		text=null;		
	}
	
	
	/** Meldet ein Marken-Token */
	@Override
	public void mkLabel() {
		// The text is the whole accumulated string, including the leading '#' and any spaces or
		// newlines read before the token.
		parser.read(new TokenLabel(line, column, text));
		text=null;
	}
	
	
	/** Meldet ein Variablen-Token */
	@Override
	public void mkVariable() {
		parser.read(new TokenVariable(line, column, text));
		text=null;
	}

	
	/** Meldet ein Ganzzahl-Token */
	@Override
	public void mkInteger() {
		parser.read(new TokenInteger(line, column, text));
		text=null;
	}	
	
	
	/** Meldet Dateiende*/
	@Override
	public void mkEOF() {
		// Setting text to null ends the loop in nextToken, as every token and error callback does.
		parser.read(new TokenEOF());
		text=null;
	}

	
	/** Meldet Fehler in der Eingabe */
	@Override
	public void error() {		
		// Reports the error and stops the current nextToken call; scanning can resume on the next
		// call.
		parser.error(new ScannerError(line, column, text));
		text = null;
	}
	
	
	/** Zurueck zum vorigen Zeichen */
	@Override
	public void ungetChar() {
		// Precondition: text is not empty. The last character is removed so the lookahead that
		// ended the token is not part of it, and it is read again on the next call.
		text = text.substring(0, text.length()-1);
		file.ungetChar();
		column--;
	}


	/** Setzt Text zurueck */
	@Override
	public void stop() {
		text = null;		
	}
	
	
	/** Erzeugt das naechst-moegliche Token */
	@Override
	public void nextToken() {
		// A non-null text means a token is still being read. Separators such as spaces and
		// newlines leave it non-null, so one call can consume several characters.
		text = "";
		char c;
		
		while (text != null) {
			// The column is counted before the character is read, so ungetChar's decrement undoes
			// this step for the pushed-back character.
			column++;
			c = file.nextChar();
			text = text + c;
			
			automat.read(c);
		}		
	}
	
	
	/** Injiziert den Parser in den Scanner */
	@Override
	public void inject(Scanner.InjectionParser parser) {
		this.parser = parser;		
	}
}
