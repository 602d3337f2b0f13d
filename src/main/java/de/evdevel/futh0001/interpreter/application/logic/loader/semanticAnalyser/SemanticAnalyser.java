package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.AbstractMachine;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;

import java.util.Iterator;
import java.util.Vector;

public class SemanticAnalyser
	{

	private LabelAnalyser labelAnalyser;
	private VariableAnalyser variableAnalyser;
	private JumpAnalyser jumpAnalyser;
	private StorageAnalyser storageAnalyser;
	private DataAnalyser dataAnalyser;

	private Vector<Error> errors;

	public SemanticAnalyser()
		{
		errors = new Vector<Error>();
		labelAnalyser = new LabelAnalyser();
		variableAnalyser = new VariableAnalyser();
		jumpAnalyser = new JumpAnalyser();
		storageAnalyser = new StorageAnalyser();
		dataAnalyser = new DataAnalyser();
		}
	
	public int getProgSize()
		{
		return storageAnalyser.getCodeIndex();
		}
	
	public int getDataSize()
		{
		return dataAnalyser.getDataIndex();
		}

	/**
	 * Data allocations must run first, so variable infos are filled in before VariableAnalyser
	 * checks them.
	 */
	public boolean check(AbstractMachine machine)
		{
		// Data Umwandlung
		Iterator<DataAllocation> iter = machine.storageIterator();
		while (iter.hasNext())
			{
			iter.next().accept(dataAnalyser);
			}

		// Prueft Labels, Variablen und vergibt Adressen
		Iterator<Cmd> cmdIter = machine.programIterator();
		Cmd cmd;
		while (cmdIter.hasNext())
			{
			cmd = cmdIter.next();
			// Per command the order is label, variable, storage. The jump pass needs every label
			// from the whole program, so it runs separately afterwards.
			cmd.accept(labelAnalyser);
			cmd.accept(variableAnalyser);
			cmd.accept(storageAnalyser);
			}
		errors.addAll(dataAnalyser.getError());
		errors.addAll(labelAnalyser.getError());
		errors.addAll(variableAnalyser.getError());
		errors.addAll(storageAnalyser.getError());

		// Prueft ob bei Jump auch jede Label gefunden wird
		cmdIter = machine.programIterator();
		while (cmdIter.hasNext())
			{
			cmdIter.next().accept(jumpAnalyser);
			}
		errors.addAll(jumpAnalyser.getError());

		// Prueft alle Labels, die noch keinen Jump zugeordnet waren
		for (SemanticInfo info : labelAnalyser.getUnusedLabels())
			{
			// Checked again after the jump pass. A label left without any jump reports error 3 once
			// for every place it is set.
			if (info.noJumps())
				for (Cmd c : info.getTargets())
					// Waren dort immer noch keine Jumps? -> ERROR
					errors.add(new SemanticError(c.getLabel().getLine(), c
							.getLabel().getColumn(),
							3));
			}

		// Returns true only if no pass added any error. The errors list is never cleared, so
		// calling check again adds more.
		if (errors.size() == 0)
			return true;

		return false;
		}

	public Vector<Error> getErrors()
		{
		return errors;
		}
	}
