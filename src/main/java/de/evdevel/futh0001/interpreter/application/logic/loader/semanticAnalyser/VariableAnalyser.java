/*
 * Visitor pass that checks each variable argument against the declarations recorded by
 * DataAnalyser. It reports error 5 at the argument's position when the variable was never
 * declared.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;

import java.util.Vector;

//Hilfsklasse zum Pruefen
class VariableAnalyser extends SemanticVisitor
	{
	private Vector<Error> errors;

	VariableAnalyser()
		{
		errors = new Vector<Error>();
		}

	public Vector<Error> getError()
		{
		return errors;
		}

	public void visit(CmdVariableArg cmd)
		{
		// Valid only after all data allocations have been visited, which is why SemanticAnalyser
		// runs that pass first.
		if (((DataStructureInfo) cmd.getVarArg().getInfo()).notDefined())
			errors.add(new SemanticError(cmd.getVarArg().getLine(), cmd
					.getVarArg().getColumn(),
					5));
		}
	}
