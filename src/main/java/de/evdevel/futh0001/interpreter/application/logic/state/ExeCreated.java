/*
 * State once an executable exists, created once through mkExeCreated and shared. It allows
 * running, stopping, rebuilding the executable, both debug mode switches and break point toggling.
 * It allows every getter except the error message, including assembler availability.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  State, executable available
 */
public class ExeCreated extends InterpreterState
{
	private static InterpreterState state = null;

	/**
	 * Protected rather than private, so subclasses can be built; each subclass object repeats
	 * these three init steps on its own arrays.
	 */
	protected ExeCreated()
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
		allowedGetter[SystemGetter.getLastCodePos]     = true;
		allowedGetter[SystemGetter.getCurrentCodePos]  = true;
	} // initGetter
	
	private void initInteractor()
	{
	} // initInteractor
	
	/**
	 * @return instance of the state
	 */
	public static InterpreterState mkExeCreated()
	{
		// The shared field is private to this class, so only objects made here are cached.
		if(state == null)
		{
			state = new ExeCreated();
		}
		return state;
	} // mkExeCreated
}
