package de.evdevel.futh0001.interpreter.application.logic.error;

/** Represents an erroneous token in the source code.
 *  Parser returns only this error, not an explaining error message.
 * 
 * 
 */
public class ParserError implements Error {
	  
	  private int    column;
	  private int    line;
	  private String token;

	public ParserError(int _line, int _col, String _tok)
	{
		line = _line;
		column = _col;
		token = _tok;
	}

	@Override
	public int getType()
	{
		return Error.ParserError;
	}

	public int getLine()
	{
		return line;
	}

	public int getColumn()
	{
		return column;
	}

	public String getToken()
	{
		return token;
	}
	
	/**method return the error text which means the error place
	 * @return the error as String
	 */
	public String getError(){
		// The token text is not part of this message; read it with getToken.
		return "Parser error at line: "+line+" column: "+column;
	}


}
