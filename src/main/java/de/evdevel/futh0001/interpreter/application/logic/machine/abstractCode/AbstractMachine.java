/*
 * Collects a program's commands and data allocations in two separate lists. The add overloads pick
 * the list by argument type, and each iterator walks its list in insertion order.
 */
package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import java.util.Iterator;
import java.util.Vector;

/**
 *  Represents an abstract machine
 */
public class AbstractMachine
{
	private Vector<Cmd>				programStorage	= new Vector<Cmd>();
	private Vector<DataAllocation>	dataStorage		= new Vector<DataAllocation>();
	
	public void add(Cmd cmd)
	{
		programStorage.add(cmd);
	} // add

	public void add(DataAllocation data)
	{
		dataStorage.add(data);
	} // add

	public Iterator<Cmd> programIterator()
	{
		return programStorage.iterator();
	} // programIterator

	public Iterator<DataAllocation> storageIterator()
	{
		return dataStorage.iterator();
	} // storageIterator
} // class
