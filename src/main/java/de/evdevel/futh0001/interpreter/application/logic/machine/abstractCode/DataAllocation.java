/*
 * Describes storage to reserve for one variable: a variable token paired with an integer size
 * token. The IData methods unwrap the tokens into a plain name and int size, and accept sends the
 * object to the Visitor's DataAllocation overload.
 */
package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

/**
 *  Data allocation for variables
 */
public class DataAllocation implements IData
{
    private TokenVariable variable;
    private TokenInteger size;
    
    public TokenVariable getVariable()
	{
		return variable;
	}

	public TokenInteger getSize()
	{
		return size;
	}

	public DataAllocation(TokenVariable variable, TokenInteger size)
    {
      this.variable = variable;
      this.size= size;
    } // constructor
	
    public void accept(Visitor v) 
    {
      v.visit(this);
    } // accept

    @Override
    public String getName() 
    {
		return variable.getVariable();
	} // getName
    
	@Override
	public int getStorageSize() 
	{
		// Reads the int out of the size token on each call, so the result follows whatever that
		// token holds.
		return size.getValue();
	} // getStorageSize
} // class
