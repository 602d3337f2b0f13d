package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, waiting for intermediate code to be loaded
 */
public class LoadIntermediatCode extends InterpreterState
{
	private static InterpreterState state = null;

	/**
	 * The only permission is loadCode; every getter and interactor stays denied.
	 */
	private LoadIntermediatCode()
	{
		allowedOperation[SystemOperation.loadCode] = true;
	}
	
	/**
	 * @return instance of this state
	 */
	public static InterpreterState mkLoadIntermediatCode()
	{
		if(state == null)
		{
			state = new LoadIntermediatCode();
		}
		return state;
	} // mkLoadIntermediatCode
}
