/*
 * Run-mode state right after code is loaded, created once and shared. It allows stop, run,
 * building the executable and entering debug mode. Debug redo and break point toggling stay
 * denied. Getters cover everything except the last code position and the error message.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, run mode, source code loaded
 */
public class MachineInitialized extends InterpreterState
{
	private static InterpreterState state = null;

	private MachineInitialized()
	{
		initOperation();
		initGetter();
		initInteractor();
	}
	
	private void initOperation()
	{
		allowedOperation[SystemOperation.stop]              = true;
		allowedOperation[SystemOperation.runProg]           = true;
		allowedOperation[SystemOperation.createExe]         = true;
		allowedOperation[SystemOperation.setDebugMode]      = true;
	} // initOperation
	
	private void initGetter()
	{
		allowedGetter[SystemGetter.assemblerAvailable] = true;
		allowedGetter[SystemGetter.getProgName]        = true;
		allowedGetter[SystemGetter.getCommands]        = true;
		allowedGetter[SystemGetter.getVariables]       = true;
		allowedGetter[SystemGetter.getVariableValues]  = true;
		allowedGetter[SystemGetter.getStack]           = true;
		// Only the current position is readable; getLastCodePos stays false until a later state
		// enables it.
		allowedGetter[SystemGetter.getCurrentCodePos]  = true;
	} // initGetter
	
	private void initInteractor()
	{
	} // initInteractor
	
	/**
	 * @return instance of this state
	 */
	public static InterpreterState mkMachineInitialized()
	{
		if(state == null)
		{
			state = new MachineInitialized();
		}
		return state;
	} // mkMachineInitialized
}
