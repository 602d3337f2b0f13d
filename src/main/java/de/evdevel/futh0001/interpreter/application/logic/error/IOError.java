/*
 * Wraps an IOException reported during file access as an Error; getType always returns
 * Error.IOError and getException returns the wrapped exception.
 */
package de.evdevel.futh0001.interpreter.application.logic.error;

import java.io.IOException;

/** represents a from IOManager reported Exception
 */
public class IOError implements Error
{
	private IOException exception;

	public IOError (IOException e)
	{
		exception = e;
	}

	@Override
	public int getType()
	{
		return Error.IOError;
	}

	public Exception getException()
	{
		return exception;
	}
}
