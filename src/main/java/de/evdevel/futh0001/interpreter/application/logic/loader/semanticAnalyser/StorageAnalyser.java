/*
 * Visitor pass that lays out the program in code memory and gives every command two indices: its
 * cell address and its position in the command list. A command without an argument takes one cell
 * and a command with an argument takes two, while the list position always advances by one. The
 * final cell count becomes the program size.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdIntegerArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdNoArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;

import java.util.Vector;

//Hilfsklasse zum Pruefen
class StorageAnalyser extends SemanticVisitor
	{
	// Alle Errors
	private Vector<Error> errors;

	{
	// The list is set in an instance initializer. This pass adds no errors, so it stays empty.
	errors = new Vector<Error>();
	}

	public Vector<Error> getError()
		{
		return errors;
		}

	// Adressindex im Programmspeicher (Befehle mit Argument belegen zwei Zellen)
	private int codeIndex = 0;
	// Index des Befehls im AbstractCode
	private int abstractCodeIndex = 0;

	public int getCodeIndex()
		{
		return codeIndex;
		}

	// erhoeht Adressindex
	public void visit(CmdNoArg cmd)
		{
		cmd.setCodeIndex(codeIndex);
		cmd.setAbstractCodeIndex(abstractCodeIndex);
		codeIndex++;
		abstractCodeIndex++;
		}

	// erhoeht Adressindex
	public void visit(CmdLabelArg cmd)
		{
		cmd.setCodeIndex(codeIndex);
		cmd.setAbstractCodeIndex(abstractCodeIndex);
		// Example: a command without an argument sits at cell 0, then a command with an argument
		// at cell 1 occupies cells 1 and 2. The next command gets cell 3 and list index 2.
		codeIndex += 2;
		abstractCodeIndex++;
		}

	// erhoeht Adressindex
	public void visit(CmdIntegerArg cmd)
		{
		cmd.setCodeIndex(codeIndex);
		cmd.setAbstractCodeIndex(abstractCodeIndex);
		codeIndex += 2;
		abstractCodeIndex++;
		}

	// erhoeht Adressindex
	public void visit(CmdVariableArg cmd)
		{
		cmd.setCodeIndex(codeIndex);
		cmd.setAbstractCodeIndex(abstractCodeIndex);
		codeIndex += 2;
		abstractCodeIndex++;
		}
	}
