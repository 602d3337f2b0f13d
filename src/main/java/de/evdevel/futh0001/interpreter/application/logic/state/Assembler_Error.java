/*
 * Error state for a failed assembly; holds the given Error and gains its permissions only from
 * SystemError.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  Assembler failed with error
 */
public class Assembler_Error extends SystemError
{
    public Assembler_Error(de.evdevel.futh0001.interpreter.application.logic.error.Error emsg)
    {
    	msg = emsg;
    }
}
