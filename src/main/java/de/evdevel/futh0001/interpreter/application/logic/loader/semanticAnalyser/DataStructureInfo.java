/*
 * Per-variable semantic info attached to a token. It records the data allocations that declared
 * the variable and the size and addresses assigned to it. The allocation list stays null until the
 * first addDataAllocation call, and notNew and notDefined test only that null.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.semanticAnalyser;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenInfo;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;

import java.util.Vector;

//Parameter fuer DataAllocation in Variablen
public class DataStructureInfo implements TokenInfo
	{

	private Vector<DataAllocation> dataAllocations;
	/**
	 * Set by DataAnalyser from the most recent allocation; it is zero until then.
	 */
	private int size;
	private int address;
	private int abstractAddress;

	public DataStructureInfo()
		{
		dataAllocations = null;
		}

	public int getSize()
		{
		return size;
		}

	public int getAbstractAddress()
		{
		return abstractAddress;
		}

	public int getAddress()
		{
		return address;
		}

	public void setAddress(int adr)
		{
		address = adr;
		}
	
	public void setSize(int sz)
		{
		size = sz;
		}

	public void setAbstractAddress(int aadr)
		{
		abstractAddress= aadr;
		}

	public boolean notNew()
		{
		if (dataAllocations != null)
			return true;
		return false;
		}
	
	public boolean notDefined()
		{
		if (dataAllocations == null)
			return true;
		return false;
		}

	// Datenstruktur hinzufuegen
	public void addDataAllocation(DataAllocation data)
		{
		// The list is created lazily, so a variable that was never declared keeps null and reads
		// as not defined.
		if (dataAllocations == null)
			{
			dataAllocations = new Vector<DataAllocation>();
			}
		dataAllocations.add(data);
		}

	}
