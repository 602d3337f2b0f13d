/*
 * Pairs an instruction with an integer token operand; accept routes it to the Visitor's
 * CmdIntegerArg overload.
 */
package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

/**
 *  Represents a command with an argument of type integer
 */
public class CmdIntegerArg extends Cmd
{
	private TokenInteger valueArg;

	public TokenInteger getValueArg()
	{
		return valueArg;
	}

	public CmdIntegerArg(TokenLabel label, int instruction, TokenInteger valueArg)
	{
		super(label, instruction);
		this.valueArg = valueArg;
	} // constructor
	
	@Override
	public void accept(Visitor v) 
	{
		// Passing this with its static type CmdIntegerArg selects the matching overload, which is
		// how each command reaches its own handler.
		v.visit(this);
	} // accept

	@Override
	public String getCmdAndArgs() 
	{
		// Renders the instruction name, a space and the token's value.
		return cmdName() + " " + valueArg.getValue();
	} // getCmdAndArgs
	
} // class
