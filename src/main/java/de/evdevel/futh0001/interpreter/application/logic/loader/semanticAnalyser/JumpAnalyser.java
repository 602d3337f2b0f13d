/*
 * Visitor pass over commands with a label argument. It checks each argument against the label
 * targets recorded earlier and registers the command as a jump to that label.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;

import java.util.Vector;

class JumpAnalyser extends SemanticVisitor
	{
	private Vector<Error> errors;

	JumpAnalyser()
		{
		errors = new Vector<Error>();
		}

	public Vector<Error> getError()
		{
		return errors;
		}

	public void visit(CmdLabelArg cmd)
		{
		// Relies on targets for the whole program being recorded first. A label that was never set
		// gives error 2, and the jump is recorded either way.
		if (((SemanticInfo) cmd.getLabelArg().getInfo()).noTarget())
			errors.add(new SemanticError(cmd.getLabelArg().getLine(), cmd
					.getLabelArg().getColumn(), 2));
		((SemanticInfo) cmd.getLabelArg().getInfo()).addJump(cmd);

		}
	}
