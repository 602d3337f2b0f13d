/*
 * Error state for a failed input or output step, holding the given Error with SystemError's
 * permissions.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  Input/output error
 */
public class IO_Error extends SystemError
{
    public IO_Error(de.evdevel.futh0001.interpreter.application.logic.error.Error emsg)
    {
    	msg = emsg;
    }
}
