package de.evdevel.futh0001.interpreter.application.logic.error;

/**class represents a AssemblerError with the error-text and the error-type as integer
 */
public class AssemblerError implements Error
{
	private String error;
	private int type;

	public AssemblerError (String s, int t)
	{
		// Concatenating with "" turns a null argument into the text "null".
		error = s + "";   //to get a copy of s
		type = t;
	}

	public String getError()
	{
		return error;
	}

	public String getErrorText()
	{
		// Only these two types get a heading line; any other type returns the bare text.
		if (type == Error.AssemblerStoppedUnExpectedly)
			return "Assembler stopped unexpectedly.\n" + error;
		else
			if (type == Error.NoAssemblerAvailable)
				return "No assembler found.\n" + error;
			else
				return error;
	}

	public int getType()
	{
		return type;
	}
}
