/*
 * Opens input files as character readers and output files as line writers, and remembers the raw
 * stream behind each handle so it can be closed later. A failure returns null instead of throwing
 * and stores the exception. getError reports that exception until the next failure replaces it,
 * and a later success does not clear it. Closing an unknown or already closed handle does nothing.
 */
package de.evdevel.futh0001.interpreter.application.fileIO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

class IOManager implements FileIO.Factory {

	private Hashtable<FileIO.IFile, InputStream> inMap = new Hashtable<FileIO.IFile, InputStream>();
	private Hashtable<FileIO.IOutput, OutputStream> outMap = new Hashtable<FileIO.IOutput, OutputStream>();
	private IOException error;
	
	IOManager() {
	}
	
	public FileIO.IFile openFile(String name) {
		File file = null;
		InputStream stream = null;
		BufferedInputStream buffstream = null;
		try {
			stream = new FileInputStream(name);
			buffstream = new BufferedInputStream(stream);
			file = new File(buffstream);
			// The raw stream, not the buffered wrapper, is stored as the value, and closeFile
			// closes that stream.
			inMap.put(file, stream);
		} catch (FileNotFoundException e) {
			file = null;
			error = e;
		} catch (Exception e) {
			file = null;
			error = new IOException(e);
		}
		return file;
	}

	@Override
	public FileIO.IOutput openOutput(String name) {
		Output out = null;
		FileOutputStream stream = null;
		BufferedOutputStream buffStream = null;
		try {
			// false truncates an existing file instead of appending to it.
			stream = new FileOutputStream(name, false);
			buffStream = new BufferedOutputStream(stream);
			out = new Output(buffStream);
			outMap.put(out, stream);
		} catch (FileNotFoundException e) {
			out = null;
			error = e;
		} catch (Exception e) {
			out = null;
			error = new IOException(e);
		}
		return out;
	}

	@Override
	public void closeFile(FileIO.IFile file) {
		InputStream stream = inMap.get(file);
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				error = e;				
			}
			// The entry is removed even when close failed, so a second close of the same handle
			// does nothing.
			inMap.remove(file);
		}
	}
	
	@Override
	public void closeOutput(FileIO.IOutput output) {
		OutputStream stream = outMap.get(output);
		if (stream != null) {
			try {
				// The buffered handle is flushed before the raw stream is closed, so no written
				// bytes are lost.
				output.flush();
				stream.close();
			} catch (IOException e) {
				error = e;				
			}
			outMap.remove(output);
		}		
	}

	public IOException getError() {
		return error;
	}
}
