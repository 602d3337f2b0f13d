/*
 * Error state for a failed parse, holding the given Error with SystemError's permissions.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  Parser failed with error
 */
public class Parser_Error extends SystemError
{
    public Parser_Error(de.evdevel.futh0001.interpreter.application.logic.error.Error emsg)
    {
    	msg = emsg;
    }

}
