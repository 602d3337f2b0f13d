/*
 * Base visitor with an empty method for every command kind and for data allocations. Each analysis
 * pass overrides only the visits it needs, and every other element passes through untouched.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdIntegerArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdNoArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Visitor;

//Hilfsklasse zum Pruefen, leere Standardimplementierungen
abstract class SemanticVisitor implements Visitor
	{
	public void visit(CmdNoArg cmd)
		{
		}

	public void visit(CmdLabelArg cmd)
		{
		}

	public void visit(CmdIntegerArg cmd)
		{
		}

	public void visit(CmdVariableArg cmd)
		{
		}

	/**
	 * DataAnalyser overrides only this visit, while the command passes override the command
	 * visits.
	 */
	public void visit(DataAllocation data)
		{
		}
	}
