/*
 * Holds a scanner error's line, column and message text; getType always reports
 * Error.ScannerError, so callers must cast to read the position and text.
 */
package de.evdevel.futh0001.interpreter.application.logic.error;

/**
 * Represents the error that occurs in the scanner class
 */

public class ScannerError implements Error
{
		private int column;
		private int line;
		private String errorText;

		public ScannerError (int l, int c, String e)
		{
			column = c;
			line = l;
			errorText = e;
		}

		@Override
		public int getType()
		{
			return Error.ScannerError;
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
			return errorText;
		}
}
