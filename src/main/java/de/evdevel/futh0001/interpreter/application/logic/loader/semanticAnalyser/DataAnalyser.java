/*
 * Visitor pass over the data allocations that checks each declaration and gives it addresses. For
 * each DataAllocation it records the allocation on the variable's DataStructureInfo, assigns the
 * running data address and the running allocation index, then advances both. The data address
 * grows by the declared size and the allocation index grows by one.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;

import java.util.Vector;

//Hilfsklasse zum Pruefen
class DataAnalyser extends SemanticVisitor
	{
	private int dataIndex = 0;
	private int abstractDataIndex = 0;

	// Alle Errors
	private Vector<Error> errors;

	DataAnalyser()
		{
		errors = new Vector<Error>();
		}

	public int getDataIndex()
		{
		return dataIndex;
		}

	public Vector<Error> getError()
		{
		return errors;
		}

	public void visit(DataAllocation data)
		{
		DataStructureInfo info = (DataStructureInfo) data.getVariable()
				.getInfo();

		// An info that already holds an allocation means the same variable was declared before,
		// which is error code 4.
		if (info.notNew()) // Nicht eindeutig
			errors.add(new SemanticError(data.getVariable().getLine(), data
					.getVariable().getColumn(), 4));

		if (data.getSize().getValue() <= 0) // Negativ oder Null
			errors.add(new SemanticError(data.getVariable().getLine(), data
					.getVariable().getColumn(), 7));

		// Addresses are assigned even after an error, so later allocations still get consecutive
		// addresses.
		info.addDataAllocation(data); // Variable markieren
		info.setAddress(dataIndex);
		info.setAbstractAddress(abstractDataIndex);
		info.setSize(data.getSize().getValue());

		// Example: sizes 3 then 5 give addresses 0 and 3, abstract addresses 0 and 1, and a final
		// data index of 8.
		dataIndex += data.getSize().getValue();
		abstractDataIndex++;
		}
	}
