package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdIntegerArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdNoArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;

import java.util.Vector;

//Hilfsklasse zum Pruefen
class LabelAnalyser extends SemanticVisitor
	{
	private Vector<Error> errors;

	LabelAnalyser()
		{
		errors = new Vector<Error>();
		unusedLabels = new Vector<SemanticInfo>();
		}

	public Vector<Error> getError()
		{
		return errors;
		}

	// Labels, denen beim Setzen noch kein Jump zugeordnet war
	private Vector<SemanticInfo> unusedLabels;

	public Vector<SemanticInfo> getUnusedLabels()
		{
		return unusedLabels;
		}

	/**
	 * Records where a label is set and notes labels that no jump has used so far.
	 */
	private void labelCheck(Cmd cmd)
		{
		SemanticInfo info = (SemanticInfo) cmd.getLabel().getInfo();

		// Setting a label a second time gives error 1, but the command is still added as another
		// target.
		if (info.isTarget())
			// Label bereits einmal gesetzt!
			errors.add(new SemanticError(cmd.getLabel().getLine(), cmd
					.getLabel().getColumn(), 1));

		// Jumps are only recorded later by JumpAnalyser, so during this pass the list is normally
		// empty. Whether the label is really unused is decided afterwards. A label set again is
		// already listed.
		else if (info.noJumps())
			// Label bisher nicht benutzt
			unusedLabels.add(info);

		// Merken, dass Label jetzt gesetzt
		((SemanticInfo) cmd.getLabel().getInfo()).addTarget(cmd);
		}

	public void visit(CmdNoArg cmd)
		{
		if (cmd.getLabel() != null)
			labelCheck(cmd);
		}

	public void visit(CmdLabelArg cmd)
		{
		if (cmd.getLabel() != null)
			labelCheck(cmd);
		}

	public void visit(CmdIntegerArg cmd)
		{
		if (cmd.getLabel() != null)
			labelCheck(cmd);
		}

	public void visit(CmdVariableArg cmd)
		{
		if (cmd.getLabel() != null)
			labelCheck(cmd);
		}

	}
