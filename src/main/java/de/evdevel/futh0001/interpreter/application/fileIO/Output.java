/*
 * Writes each string as one line to a buffered stream, using the platform default charset and
 * ending it with a line feed. write and flush print the stack trace on failure and then return
 * false.
 */
package de.evdevel.futh0001.interpreter.application.fileIO;

import java.io.BufferedOutputStream;
import java.io.IOException;

class Output implements FileIO.IOutput {
	
	private BufferedOutputStream out;
	private byte[] newLine = null;
	
	public Output(BufferedOutputStream out) {
		this.out = out;
		this.newLine = "\n".getBytes();
	}

	public boolean write(String s) {
		boolean result = false;
		byte[] bytes = s.getBytes();
		try {
			out.write(bytes,0,bytes.length);
			out.write(newLine);
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean flush() {
		boolean result = false;
		try {
			out.flush();
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
