package de.evdevel.futh0001.interpreter.application.logic.loader.scanner;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

/** Interface zur Interaktion zwischen Programmlader und Scanner */
public interface Scanner {
	/** Interface zur Injektion des Parsers in den Scanner */
	public interface InjectionParser {
		/** Liest Token ein */
		public void read(TokenLabel label);
		/**
		 * One overload per token type lets the parser tell the kinds apart by the static type,
		 * without instanceof checks.
		 */
		public void read(TokenCommand cmd);
		public void read(TokenVariable var);
		public void read(TokenInteger i);
		public void read(TokenEOF eof);
		
		/** Meldet Fehler */
		public void error(de.evdevel.futh0001.interpreter.application.logic.error.Error error);		
	}	
	
	
	/** Interface zum Erstellen eines Scanners */
	public interface Factory {		
		/**
		 * Returns the same Tokenizer when it is called again for a file it has already seen; see
		 * ScannerFactory.
		 */
		public Tokenizer mkScanner(FileIO.IFile file);		
	}	
	
	
	/** Interface fuer Scanner */
	public interface Tokenizer {
		/** Erzeugt das naechst-moegliche Token */
		public void nextToken();
		
		/** Injiziert den Parser in den Scanner */
		public void inject(InjectionParser parser);
	}
	
	
	/** Singleton fuer die ScannerFactory */
	public static Factory factory = new ScannerFactory();
}
