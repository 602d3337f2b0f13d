package de.evdevel.futh0001.interpreter.application.logic.loader.scanner.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Command;

/** Interface zum Definieren der Automaten-Status */
public interface ScannerStates {
	/** Callback-Interface des Automaten, welches die Uebertragung des Status und weitere Operationen umfasst */
	public interface AutomatCallback {
		/** Setzt den naechst-moeglichen Status */
		public void setState(State state);
		
		/** Zurueckschreiten in der Eingabe-Datei */
		public void ungetChar();
		
		/** Erkennt das Token fuer Dateiende */
		public void mkEOF();
		
		/** Erkennt das Token fuer einen Marken-Bezeichner */
		public void mkLabel();
		
		/** Meldet ein verarbeitetes Zeichen als Tabulator */
		public void mkTab();
		
		/** Meldet ein verarbeitetes Zeichen als Linefeed */
		public void mkLinefeed();
		
		/** Meldet ein verarbeitetes Zeichen als Newline */
		public void mkNewLine();
		
		/** Erkennt das Token fuer einen Variablen Bezeichner */
		public void mkVariable();
		
		/** Erkennt das Token fuer eine Ganzzahl */
		public void mkInteger();
		
		/** Erkennt das Token fuer einen Befehl */
		public void mkCommand(Command cmd);
		
		/** Meldet einen Fehler */
		public void error();		
	}

	
	/** Interface fuer einen Status */
	public interface State {
		/** Einlesen eines Zeichens das aktuelle Status */
		public void read(char c, AutomatCallback automat);		
	}
	
	
	/** Statische Referens auf Initialstatus */
	public static State initalState = StateInit.mkState();
}
