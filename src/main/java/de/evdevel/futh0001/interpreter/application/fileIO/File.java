package de.evdevel.futh0001.interpreter.application.fileIO;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Character reader that can push back up to 100 already read characters, kept in a ring buffer.
 */
class File implements FileIO.IFile {

	private BufferedInputStream istream;
	private int currentPos = 0;
	private int maxBack;
	private char[] lastChars;
	private int back;

	public File(BufferedInputStream is) {
		maxBack = 100;
		lastChars = new char[maxBack];
		for (int i = 0; i < maxBack; i++) lastChars[i] = 0;
		istream = is;
	}

	public char nextChar() {
		char result = 0;

		if (back == 0) {
			try {
				int i = 0;
				// End of stream (-1) and read failures both come back as char 0, so callers cannot
				// tell them from a real NUL.
				lastChars[currentPos] = result = (char) (i = istream.read());
				if (i == -1) {
					lastChars[currentPos] = result = 0;
				}
				currentPos++;
				currentPos %= maxBack;
			} catch (IOException e) {
				result = 0;
			}
		} else {
			result = lastChars[currentPos];
			currentPos++;
			currentPos %= maxBack;
			back--;
		}
		return result;
	}

	/**
	 * Each call pushes back one more stored character; the next nextChar calls replay them in the
	 * order they were read. More than 100 pending calls would wrap around to overwritten slots.
	 */
	public void ungetChar() {
		// Adding maxBack - 1 and taking the modulus steps back one slot without going negative,
		// e.g. position 0 with 100 slots gives 99.
		currentPos += maxBack - 1;
		currentPos %= maxBack;
		back++;
	}
}
