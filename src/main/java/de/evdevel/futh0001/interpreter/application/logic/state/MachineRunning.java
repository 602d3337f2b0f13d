package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, system is running
 */
public class MachineRunning extends InterpreterState
{
	private static InterpreterState state = null;

	/**
	 * Grants nothing, so every check is false; subclasses add their own flags.
	 */
	protected MachineRunning()
	{
	}
	
	/**
	 * @return instance of the state
	 */
	public static InterpreterState mkMachineRunning()
	{
		// Lazy singleton; not shared with GetInput or WriteOutput.
		if(state == null)
		{
			state = new MachineRunning();
		}
		return state;
	} // mkMachineRunning
}
