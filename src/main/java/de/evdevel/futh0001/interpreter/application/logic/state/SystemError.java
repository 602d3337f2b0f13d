/*
 * Base for error states: every error allows resetting the error and reading its message, and keeps
 * the Error that subclasses store.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, system error (base class)
 */
public abstract class SystemError extends InterpreterState
{
	/**
	 * Set by subclass constructors; getMessage returns null until one assigns it.
	 */
	protected de.evdevel.futh0001.interpreter.application.logic.error.Error msg;	

	public SystemError()
	{
        allowedOperation[SystemOperation.resetError] = true;
        allowedGetter[SystemGetter.getErrorMessage]   = true;
	} // SystemError
	
	public de.evdevel.futh0001.interpreter.application.logic.error.Error getMessage()
	{
		return msg;
	} // getMessage
}
