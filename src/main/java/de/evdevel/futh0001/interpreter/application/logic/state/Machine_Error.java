/*
 * Error state for a machine that ended with an error, built fresh per error rather than shared. It
 * adds stop, debug redo and break point toggling to SystemError's permissions. It also allows the
 * command, variable, value, stack and position getters.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  Machine terminated with error
 */
public class Machine_Error extends SystemError
{
    public Machine_Error(de.evdevel.futh0001.interpreter.application.logic.error.Error emsg)
    {
        // SystemError's constructor has already granted resetError and getErrorMessage before this
        // body runs, so these calls add to that set.
        msg = emsg;
        initOperation();
        initGetter();
        initInteractor();
    }
    
	private void initOperation()
	{
        allowedOperation[SystemOperation.stop] = true;
        allowedOperation[SystemOperation.setDebugModeReDo] = true;
        allowedOperation[SystemOperation.toggleBreakPoint] = true;
	} // initOperation
	
	private void initGetter()
	{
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

}
