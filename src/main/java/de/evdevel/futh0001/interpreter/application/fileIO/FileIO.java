/*
 * Declares the file access contract: callers get character inputs and line outputs from the shared
 * factory, close them through it, and read its last stored error.
 */
package de.evdevel.futh0001.interpreter.application.fileIO;

import java.io.IOException;

public interface FileIO {
	
	Factory factory = new IOManager();
	
	interface Factory {
		IFile openFile(String name);
		IOutput openOutput(String name);
		void closeFile(IFile file);
		void closeOutput(IOutput output);
		IOException getError();
	}
	
	interface IOutput {
		boolean write(String s);
		boolean flush();
	}
	
	interface IFile {
		char nextChar();
		void ungetChar();
	}	

}
