package de.evdevel.futh0001.interpreter.application.logic.loader.scanner;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;

/** Scanner Interface zur Kommunikation zwischen Scanner und Automat */
interface IScanner {
	/** Erzeugt ein Command-Token */
	public void mkCommand(Command cmd);
	
	/** Erzeugt ein Label-Token */
	public void mkLabel();
	
	/** Erzeugt ein Variable-Token */
	public void mkVariable();
	
	/** Erzeugt ein Integer-Token */
	public void mkInteger();
	
	/** Meldet Dateiende*/
	public void mkEOF();
	
	/** Tabulatorzeichen empfangen */
	public void tab();
	
	/** Neue Zeile empfangen */
	public void newLine();
	
	/** Zurueck zum Zeilenanfang */
	public void linefeed();
	
	/** Fehler in der Eingabedatei */
	public void error();
	
	/** Letztes eingelesenes Zeichen zuruecklegen */
	public void ungetChar();
	
	/** Scanner anhalten */
	public void stop();
}
