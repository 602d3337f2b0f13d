/*
 * Receives one call per parsed source line and appends a matching abstract command or data
 * allocation to an AbstractMachine, attaching to each label and variable token a shared info
 * object looked up by name. Collected errors block the later steps: semCheck runs the
 * SemanticAnalyser over the abstract program only when no errors exist, and mkCode sizes the
 * target machine from that analyser and emits machine code through a CodeMaker visitor. The
 * expected order is the add methods while parsing, then semCheck, then mkCode.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader;

import de.evdevel.futh0001.interpreter.application.logic.common.Instruction;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;
import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.loader.parser.Parser;
import de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser.DataStructureInfo;
import de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser.SemanticAnalyser;
import de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser.SemanticInfo;
import de.evdevel.futh0001.interpreter.application.logic.machine.Machine;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.AbstractMachine;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdIntegerArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdNoArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/** Implementation of the interface CodeBuilder
* builds AbstractCode
* and check it semantically
* and generate MtMachine-Code if all is fine
*/
class AbstractCodeBuilder implements Parser.CodeBuilder
{
	/**
	 * Ordered abstract program built by the add methods; it is later handed to the machine and
	 * walked by mkCode.
	 */
	private AbstractMachine abstractMachine;
	private SemanticAnalyser semAnalyser;
	/**
	 * Errors from the parser via setError plus those copied from the analyser; any entry makes
	 * semCheck and mkCode return false.
	 */
	private Vector<Error> errors;
	/**
	 * One SemanticInfo per label name, shared by the label that marks a command and by every jump
	 * argument with that name.
	 */
	private Hashtable<String, SemanticInfo> labelMap;
	/**
	 * One DataStructureInfo per variable name, shared by its DS declaration and by every LA
	 * argument naming it.
	 */
	private Hashtable<String, DataStructureInfo> variableMap;
	private Machine.IMachine machine;
	
	        /**inits the AbstractCodeBuilder
			 * @param machine, the real term-machine from the interpreter 
		*/
	public AbstractCodeBuilder(Machine.IMachine machine_)
	{
		abstractMachine = new AbstractMachine();
		semAnalyser = new SemanticAnalyser();
		errors = new Vector<Error>();
		labelMap = new Hashtable<String, SemanticInfo>();
		variableMap = new Hashtable<String, DataStructureInfo>();
		machine = machine_;
	}

	/**
	 * accessor to MtMachine
	 * @return machine
	 */
	public Machine.IMachine getMachine()
	{
		return machine;
	}

	public void setError(Error error)
	{
		errors.add(error);
	}

	public Vector<Error> getError()
	{
		// Returns null rather than an empty vector when there are no errors, so callers must test
		// for null.
		if(errors.size() > 0)
			return errors;
		else
			return null;
	}

	public int errorCount()
	{
		return errors.size();
	}

	/**
	 * Get-or-create: the first mention of a name, as target or as jump argument, creates the entry
	 * and later mentions reuse it. For example JMP L1 written before L1: NOP gives both tokens the
	 * same object, which lets the analyser match jumps to their targets.
	 */
	private SemanticInfo getLabeMapInfo(String label)
	{
		SemanticInfo info;
		if(labelMap.containsKey(label)) //label is already added
		{
			info = labelMap.get(label);
		}
		else
		{
			info = new SemanticInfo();
			labelMap.put(label, info);
		}

		return info;
	}

	/**
	 * Same get-or-create lookup for variables, so a DS and each LA with the same name share one
	 * info; a name declared twice yields two DataAllocations pointing to one info.
	 */
	private DataStructureInfo getVariableMapInfo(String var)
	{
		DataStructureInfo info;
		if(variableMap.containsKey(var))
		{
			info = variableMap.get(var);
		}
		else
		{
			info = new DataStructureInfo();
			variableMap.put(var, info);
		}

		return info;
	}

	public void addDS(TokenVariable varName, TokenInteger varSize)
	{
		varName.setInfo(getVariableMapInfo(varName.getVariable()));
		abstractMachine.add(new DataAllocation(varName, varSize));
	}

	public void addADD(TokenLabel label)
	{
		// The label is optional; only a present one is registered, and every add method below
		// repeats this null test before registering its label.
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.ADD));
	}

	public void addSUB(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.SUB));
	}

	public void addMUL(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.MUL));
	}

	public void addDIV(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.DIV));
	}

	public void addLES(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.LES));
	}

	public void addEQU(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.EQU));
	}

	public void addAND(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.AND));
	}

	public void addNOT(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.NOT));
	}

	public void addSTR(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.STR));
	}

	public void addPRI(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.PRI));
	}

	public void addREA(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.REA));

	}

	public void addNOP(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.NOP));
	}

	public void addSTP(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		abstractMachine.add(new CmdNoArg(label, Instruction.STP));
	}

	public void addLV(TokenLabel label)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		// LV carries no argument here and is stored as a CmdNoArg like the arithmetic commands.
		abstractMachine.add(new CmdNoArg(label, Instruction.LV));
	}

	public void addLA(TokenLabel label, TokenVariable var)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		// CodeMaker later reads the address from this info, so it must be attached before mkCode
		// runs.
		var.setInfo(getVariableMapInfo(var.getVariable()));//Label/Variable describes a memory place (easy approach)

		abstractMachine.add(new CmdVariableArg(label, Instruction.LA, var));
	}

	public void addLC(TokenLabel label, TokenInteger value)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		// The constant stays a token; CodeMaker emits its value as the argument word.
		abstractMachine.add(new CmdIntegerArg(label, Instruction.LC, value));
	}

	public void addJMP(TokenLabel label, TokenLabel arg)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		// The jump argument is always registered, so CodeMaker can resolve it to the target
		// command's code index.
		arg.setInfo(getLabeMapInfo(arg.getLabel()));

		abstractMachine.add(new CmdLabelArg(label, Instruction.JMP, arg));
	}

	public void addJIN(TokenLabel label, TokenLabel arg)
	{
		if(label != null)
			label.setInfo(getLabeMapInfo(label.getLabel()));

		arg.setInfo(getLabeMapInfo(arg.getLabel()));

		abstractMachine.add(new CmdLabelArg(label, Instruction.JIN, arg));
	}

	public boolean semCheck()
	{
		// When parsing already failed the analyser is skipped and false is returned, so parser
		// errors are not mixed with semantic ones.
		if(errors.size() == 0)
		{
			if(semAnalyser.check(abstractMachine))
				return true;
			else
			{
				// Analyser errors are appended, so a later mkCode also returns false.
				errors.addAll(semAnalyser.getErrors());
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	public boolean mkCode()
	{
		if(errors.size() == 0)
		{
			// Program and data sizes come from the analyser used in semCheck, so semCheck must run
			// before this.
			machine.init(semAnalyser.getProgSize(), semAnalyser.getDataSize());

			machine.setAbstractMachine(abstractMachine);

			CodeMaker codeMaker = new CodeMaker(machine);
			// Storage is visited before the program; CodeMaker ignores allocations, so only the
			// command loop emits words, in abstract program order.
			Iterator<DataAllocation> dataIter = abstractMachine.storageIterator();
			while(dataIter.hasNext())
			{
				DataAllocation data = dataIter.next();
				data.accept(codeMaker);
			}

			Iterator<Cmd> cmdIter = abstractMachine.programIterator();
			while(cmdIter.hasNext())
			{
				Cmd cmd = cmdIter.next();
				cmd.accept(codeMaker);
			}

			return true;
		}
		else
		{
			return false;
		}
	}

}
