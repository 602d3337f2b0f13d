package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, running, printing program output
 */
public class WriteOutput extends MachineRunning
{
	private static InterpreterState state = null;

	private WriteOutput()
	{
		// Only getValue is granted so output can be fetched; all operations are denied.
		allowedInteractor[SystemInteractor.getValue] = true;
	}
	
	/**
	 * @return instance of this state
	 */
	public static InterpreterState mkWriteOutput()
	{
		// Lazy singleton, separate from MachineRunning's own instance.
		if(state == null)
		{
			state = new WriteOutput();
		}
		return state;
	} // mkWriteOutput
}
