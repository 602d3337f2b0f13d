package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * Token used for end of file
 * 
 *
 */
public class TokenEOF extends Token {

	/** creates a new Token (will be called from scanner)
	 * @param line numbering from 1
	 * @param column numbering from 1
	 */
	protected TokenEOF(int _line, int _col) {
		super(_line, _col);
	}

	/**
	 * Line and column 0 mark an end of file with no source position.
	 */
	public TokenEOF() {
		super(0, 0);
	}

	
}
