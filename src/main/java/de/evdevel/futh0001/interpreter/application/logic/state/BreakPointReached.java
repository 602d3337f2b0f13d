/*
 * State at a break point, created on first request and shared afterwards. It permits stop, run,
 * step and break point toggling, and reading variable values, stack and last and current code
 * positions; every other flag stays false from the base constructor.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, system is running, break point reached
 */
public class BreakPointReached extends InterpreterState
{
	private static InterpreterState state = null;

	private BreakPointReached()
	{
		initOperation();
		initGetter();
		initInteractor();
	}
	
	private void initOperation()
	{
		allowedOperation[SystemOperation.stop]             = true;
		allowedOperation[SystemOperation.runProg]          = true;
		allowedOperation[SystemOperation.step]             = true;
		allowedOperation[SystemOperation.toggleBreakPoint] = true;
	} // initOperation
	
	private void initGetter()
	{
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
	public static InterpreterState mkBreakPointReached()
	{
		// Built on the first call and returned unchanged later, so all callers share one flag set.
		if(state == null)
		{
			state = new BreakPointReached();
		}
		return state;
	} // mkBreakPointReached
}
