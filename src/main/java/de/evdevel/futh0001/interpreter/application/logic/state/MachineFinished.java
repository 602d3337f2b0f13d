/*
 * State after the machine has finished, created once and shared. It allows the same operations as
 * ExeCreated. It allows the same getters except the current code position and the error message.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, executable available, machine finished
 */
public class MachineFinished extends InterpreterState
{
	private static InterpreterState state = null;

	private MachineFinished()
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
		allowedOperation[SystemOperation.setDebugModeReDo]  = true;
		allowedOperation[SystemOperation.toggleBreakPoint]  = true;
	} // initOperation
	
	private void initGetter()
	{
		allowedGetter[SystemGetter.assemblerAvailable] = true;
		allowedGetter[SystemGetter.getProgName]        = true;
		allowedGetter[SystemGetter.getCommands]        = true;
		allowedGetter[SystemGetter.getVariables]       = true;
		allowedGetter[SystemGetter.getVariableValues]  = true;
		allowedGetter[SystemGetter.getStack]           = true;
		// No getCurrentCodePos entry here, so checkGetter for it returns false once the run has
		// ended.
		allowedGetter[SystemGetter.getLastCodePos]     = true;
	} // initGetter
	
	private void initInteractor()
	{
	} // initInteractor
	
	/**
	 * @return instance of this state
	 */
	public static InterpreterState mkMachineFinished()
	{
		if(state == null)
		{
			state = new MachineFinished();
		}
		return state;
	} // mkMachineFinished
}
