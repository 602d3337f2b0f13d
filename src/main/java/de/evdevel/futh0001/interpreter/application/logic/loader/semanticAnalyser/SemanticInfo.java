/*
 * Per-label semantic info attached to a token: the commands where the label is set (targets) and
 * the jump commands that refer to it. Both lists stay null until their first entry, and the query
 * methods test just that null.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenInfo;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;

import java.util.Vector;

public class SemanticInfo implements TokenInfo
	{

	private Vector<Cmd> targets;
	private Vector<CmdLabelArg> jumps;

	public SemanticInfo()
		{
		targets = null;
		jumps = null;
		}

	public boolean noTarget()
		{
		if (targets == null)
			return true;
		return false;
		}

	public boolean isTarget()
		{
		if (targets != null)
			return true;
		return false;
		}

	public boolean noJumps()
		{
		if (jumps == null)
			return true;
		return false;
		}

	// Cmd fuer Ziel-Label eines Jumps hinzufuegen
	public void addTarget(Cmd cmd)
		{
		if (targets == null)
			{
			targets = new Vector<Cmd>();
			}
		targets.add(cmd);
		}

	// Jump fuer ein Label speichern
	public void addJump(CmdLabelArg cmd)
		{
		if (jumps == null)
			{
			jumps = new Vector<CmdLabelArg>();
			}
		jumps.add(cmd);
		}

	/**
	 * Returns null when no jump has been added.
	 */
	public Vector<CmdLabelArg> getJumps()
		{
		return jumps;
		}

	/**
	 * Returns null when the label was never set.
	 */
	public Vector<Cmd> getTargets()
		{
		return targets;
		}

	/**
	 * Returns the first place the label was set. Because targets is null for a label that was
	 * never set, this throws a NullPointerException in that case.
	 */
	public Cmd getTarget()
		{
		return targets.get(0);
		}
	}
