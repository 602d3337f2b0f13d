/*
 * Describes a semantic error at a source position; the kind given to the constructor selects the
 * message text, while getType always returns Error.SemanticError, so the kind is visible only
 * through getErrorText.
 */
package de.evdevel.futh0001.interpreter.application.logic.error;

/**
 * SemanticError describes an semantic-error
 * The constants represents the kind of error
 *
 */

public class SemanticError implements Error
{
	private int line;
	private int column;
	private int type;

	/**
	 * Indexed by the kind constants below; indexes 0 and 6 hold only a placeholder text.
	 */
	private static final String[]ERRORTEXT = {"unkown error" // = 0
			, "This label marks two or more target commands." // = 1
			, "This label is an argument in a jump command but marks no target command." // = 2
			, "This label marks a target command but is not used as an argument in a jump command." // = 3
			, "This variable is already declared." // = 4
			, "This variable is not declared." // = 5
			, "unkown error" // = 6
			, "Empty arrays are not allowed" // = 7
	};

	public static final int LabelNotNew = 1;
	public static final int LabelNotDefined = 2;
	public static final int LabelNotUsed = 3;
	public static final int VariableNotNew = 4;
	public static final int VariableNotDefined = 5;
	public static final int StorageSizeNULL = 7;

	/** creates a new SemanticError
	 * @param l line-number
	 * @param c column-number
	 * @param t Type of error
	 */
	public SemanticError (int l,int c, int t)
	{
		line = l;
		column = c;
		type = t;
	}

	@Override
	public int getType()
	{
		return Error.SemanticError;
	}

	public int getLine()
	{
		return line;
	}

	public int getColumn()
	{
		return column;
	}

	public String getErrorText()
	{
		// Kinds past the end of the table fall back to the placeholder; for example kind 7 gives
		// the empty array text, while kind 8 gives unkown error.
		if (type >= ERRORTEXT.length)
		{
			return "unkown error";
		}
		else
		{
			return ERRORTEXT[type];
		}
	}

}
