/*
 * Pairs an instruction with a variable token operand; accept routes it to the Visitor's
 * CmdVariableArg overload.
 */
package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

/**
 *  Represents a command with an argument of type variable
 */
public class CmdVariableArg extends Cmd
{
	private TokenVariable varArg;

	public TokenVariable getVarArg()
	{
		return varArg;
	}

	public CmdVariableArg(TokenLabel label, int instruction, TokenVariable varArg)
	{
		super(label, instruction);
		this.varArg = varArg;
	} // constructor
	
	@Override
	public void accept(Visitor v) 
	{
		// The static type of this picks the CmdVariableArg overload, so no type test is needed in
		// the visitor.
		v.visit(this);
	} // accept
	
	@Override
	public String getCmdAndArgs() 
	{
		// Renders the instruction name, a space and the variable's name.
		return cmdName() + " " + varArg.getVariable();
	} // getCmdAndArgs
} // class
