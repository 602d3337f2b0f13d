/*
 * Creates one tokenizer per input file and caches it, so a later request for an equal file gets
 * the same scanner with its read position and counters.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.scanner;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;

import java.util.Hashtable;

/** Fabrik zum Erzeugen eines Scanners */
class ScannerFactory implements Scanner.Factory {
	private Hashtable<FileIO.IFile,Scanner.Tokenizer> scannerTab= new Hashtable<FileIO.IFile,Scanner.Tokenizer>();	
	
	
	/** Erzeugt einen Scanner */
	public Scanner.Tokenizer mkScanner (FileIO.IFile file) {
		if (scannerTab.containsKey(file)) {
			return scannerTab.get(file);
		} else {
			ScannerImpl scanner = new ScannerImpl(file);
			// Scanner and automaton refer to each other; callers must still inject a parser before
			// calling nextToken.
			Automat automat = new OOAutomat(scanner);
			scanner.setAutomat(automat);
			
			scannerTab.put(file, scanner);
			return scanner;
		}		
	}
}
