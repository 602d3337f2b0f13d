/*
 * Running state while the machine waits for user input, shared as one instance. It keeps nothing
 * from MachineRunning, whose constructor sets no flags. It allows break point toggling, the
 * setValue interactor, and the value, stack and position getters.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, system is running, waiting for user input
 */
public class GetInput extends MachineRunning
{
	private static InterpreterState state = null;

	private GetInput()
	{
		initOperation();
		initGetter();
		initInteractor();
	}
	
	private void initOperation()
	{
		allowedOperation[SystemOperation.toggleBreakPoint] = true;
	} // initOperation
	
	private void initGetter()
	{
		// The setValue interactor is granted here in initGetter, while initInteractor stays empty;
		// both run in the constructor, so the result is the same.
		allowedInteractor[SystemInteractor.setValue]   = true;
		allowedGetter[SystemGetter.getVariableValues]  = true;
		allowedGetter[SystemGetter.getStack]           = true;
		allowedGetter[SystemGetter.getLastCodePos]     = true;
		allowedGetter[SystemGetter.getCurrentCodePos]  = true;
	} // initGetter
	
	private void initInteractor()
	{
	} // initInteractor
	
	/**
	 * @return instance of the state
	 */
	public static InterpreterState mkGetInput()
	{
		if(state == null)
		{
			state = new GetInput();
		}
		return state;
	} // mkGetInput
}
