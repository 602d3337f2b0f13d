/*
 * Debug-mode state after code is loaded, created once and shared. It allows stop, run, step and
 * break point toggling. Beyond the break point state's getters, it also exposes the program name,
 * commands and variable list. Assembler availability, debug mode switches and error access stay
 * denied.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, debug mode, source code loaded
 */
public class DebuggerInitialized extends InterpreterState
{
	private static InterpreterState state = null;

	private DebuggerInitialized()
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
		allowedGetter[SystemGetter.getProgName]        = true;
		allowedGetter[SystemGetter.getCommands]        = true;
		allowedGetter[SystemGetter.getVariables]       = true;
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
	public static InterpreterState mkDebuggerInitialized()
	{
		// The first call creates the instance; later calls return that same object.
		if(state == null)
		{
			state = new DebuggerInitialized();
		}
		return state;
	} // mkDebuggerInitialized
}
