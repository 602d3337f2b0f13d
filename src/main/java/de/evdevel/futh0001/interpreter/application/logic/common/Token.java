package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * This abstract class is the superclass of all Tokens,
 * which are used by the parser.
 */
public abstract class Token {

	/**
	 * Line and column are fixed at construction; only the info can be set later.
	 */
	private int line;
	private int column;
	private TokenInfo info;

	public int getLine(){return line;}

	public int getColumn(){return column;}

	public TokenInfo getInfo(){return info;}

	/**
	 * The code builder attaches the shared label or variable info here, and later passes read it
	 * back by casting.
	 */
	public void setInfo(TokenInfo _info){info = _info;}

	protected Token(int _line, int _column) {
		line   = _line;
		column = _column;
	}

	@Override
	public String toString() {
		// The class name is reduced to its simple name, e.g. a TokenLabel instance prints as
		// "TokenLabel".
		String stg = this.getClass().toString().replace('.',':');
		String[] stgs = stg.split(":");
		// split always returns at least one element, so this branch always returns the last part.
		if (stgs != null && stgs.length > 0)
			return stgs[stgs.length-1];
		return "";
	}
}
