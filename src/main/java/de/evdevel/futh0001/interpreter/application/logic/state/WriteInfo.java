package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, running, printing info
 */
public class WriteInfo extends InterpreterState
{
	private static InterpreterState state = null;

	/**
	 * Extends InterpreterState directly, so it shares nothing with MachineRunning.
	 */
	protected WriteInfo()
	{
		allowedInteractor[SystemInteractor.getAssemblerMessage] = true;
	} 
	
	/**
	 * @return instance of this state
	 */
	public static InterpreterState mkWriteInfo() {
		// Lazy singleton, not synchronized.
		if (state == null) {
			state = new WriteInfo();
		}
		return state;
	} // mkWriteInfo
}
