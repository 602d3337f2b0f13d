package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * Token used for integer value
 * 
 * 
 */
public class TokenInteger extends Token {

	private int value;

	/** creates a new Token (will be called from scanner)
	 * @param line numbering from 1
	 * @param column numbering from 1
	 * @param text with number
	 */
	public TokenInteger(int _line, int _col, String _text) {
		super(_line, _col);
		// Surrounding blanks are allowed, but any other text makes parseInt throw
		// NumberFormatException out of the constructor.
		value = Integer.parseInt(_text.trim());
	}
	
	/** returns the integer value
	 * @return value 
	 */
	public int getValue() {
		return value;
	}

}
