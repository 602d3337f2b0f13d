package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

/**
 *  Represents a command with an argument of type label
 */
public class CmdLabelArg extends Cmd
{
	/**
	 * The label operand is distinct from the command's own label inherited from Cmd.
	 */
	private TokenLabel labelArg;

	public TokenLabel getLabelArg()
	{
		return labelArg;
	}

	public CmdLabelArg(TokenLabel label, int instruction, TokenLabel labelArg)
	{
		super(label, instruction);
		this.labelArg = labelArg;
	} // constructor
	
	@Override
	public void accept(Visitor v) 
	{
		v.visit(this);
	} // accept

	/**
	 * Dereferences labelArg, so a null operand fails here with an exception.
	 */
	@Override
	public String getCmdAndArgs() 
	{
		return cmdName() + " " + labelArg.getLabel();
	} // getCmdAndArgs
} // class
