/*
 * Visits each abstract command and writes its machine words through addCmdOrArg, first the
 * instruction code and then any argument, tagging every word with the command's abstract code
 * index. Label and variable arguments are resolved through the info objects that
 * AbstractCodeBuilder attached to their tokens.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader;

import de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser.DataStructureInfo;
import de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser.SemanticInfo;
import de.evdevel.futh0001.interpreter.application.logic.machine.Machine;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdIntegerArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdNoArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Visitor;

/**
 * class is implementation of a visitor pattern for AbstractCode
 * It creates the MtMachine-Code
 */
class CodeMaker implements Visitor
{
	/**
	 * A reference to MtMachine
	 */
	private Machine.IMachine machine;

	public CodeMaker(Machine.IMachine mtMachine)
	{
		machine = mtMachine;
	}

	public void visit(CmdNoArg cmd)
	{
		machine.addCmdOrArg(cmd.getInstruction(), cmd.getAbstractCodeIndex());
	}

	public void visit(CmdLabelArg cmd)
	{
		machine.addCmdOrArg(cmd.getInstruction(), cmd.getAbstractCodeIndex());

		SemanticInfo info = (SemanticInfo)cmd.getLabelArg().getInfo();

		// The target command's code index becomes the argument word; for example a JMP whose
		// target sits at code index 7 emits 17 then 7.
		machine.addCmdOrArg(info.getTarget().getCodeIndex(), cmd.getAbstractCodeIndex());
		//getTarget gives back the target-label
	}
	
	public void visit(CmdIntegerArg cmd)
	{
		machine.addCmdOrArg(cmd.getInstruction(), cmd.getAbstractCodeIndex());
		// For example LC 5 emits 16 then 5.
		machine.addCmdOrArg(cmd.getValueArg().getValue(), cmd.getAbstractCodeIndex());
	}

	public void visit(CmdVariableArg cmd)
	{
		machine.addCmdOrArg(cmd.getInstruction(), cmd.getAbstractCodeIndex());
		DataStructureInfo info = (DataStructureInfo) cmd.getVarArg().getInfo();
		// The variable's address, not its value, is emitted as the argument word.
		machine.addCmdOrArg(info.getAddress(), cmd.getAbstractCodeIndex());
	}

	public void visit(DataAllocation data)
	{
		//there is no .data segment
	}

}
