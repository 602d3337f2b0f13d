package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * Token used for a label
 * 
 *
 */
public class TokenLabel extends Token {

	private String label;
	
	/** creates a new Token (will be called from scanner)
	 * @param line numbering from 1
	 * @param column numbering from 1
	 * @param label (also target label)
	 */
	public TokenLabel(int _line, int _col, String _label) {
		super(_line, _col);
		// The label is trimmed so that a label mark and a jump argument with different spacing map
		// to the same key.
		label = _label.trim();
	}

	/** returns the label
	 * @return label 
	 */
	public String getLabel() {
		return label;
	}

}
