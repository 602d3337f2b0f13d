/*
 * Instruction without an operand; accept routes it to the Visitor's CmdNoArg overload, and its
 * text form is the instruction name alone.
 */
package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

/**
 *  Represents a command without argument
 */
public class CmdNoArg extends Cmd
{
    public CmdNoArg(TokenLabel label, int instruction)
	{
		super(label, instruction);
	} // constructor
    
    @Override
    public void accept(Visitor v) 
    {
    	v.visit(this);
    } // accept

	@Override
	public String getCmdAndArgs() 
	{
		return cmdName();
	} // getCmdAndArgs
} // class
