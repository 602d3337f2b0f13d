package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.Instruction;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

/**
 *  Represents a command
 */
public abstract class Cmd implements ICmd
{
	/**
	 * May be null for an unlabelled command; getLabelMark then yields an empty string.
	 */
	protected TokenLabel label;
    protected int instruction;   		// e.g. HALT, INPUT, etc.
    /**
     * Neither index is set by the constructor; both stay 0 until the setters are called.
     */
    protected int codeIndex;			// index of the instruction in CodeStorage
    protected int abstractCodeIndex;	// index of the instruction in AbstractCode
    
    /**
     * The instruction code is not checked here; cmdName relies on Instruction to map it.
     */
    protected Cmd(TokenLabel label, int instruction)
	{
		this.label = label;
		this.instruction = instruction;
	} // constructor


    /**
     * Every instruction should call the visitor with itself as
     * parameter. 
     * @param v is the visitor
     */
    public abstract void accept(Visitor v);

       
    public int getInstruction() 
    {
      return instruction;
    } // getInstruction

    public int getAbstractCodeIndex()
    {
    	return abstractCodeIndex;
    } // getAbstractCodeIndex
    
    public int getCodeIndex()
    {
    	return codeIndex;
    }
    
    public TokenLabel getLabel() 
    {
  	return label;
    } // getLabel

    public void setCodeIndex(int cidx)
    {
    	codeIndex = cidx;
    } // setCodeIndex
    
    public void setAbstractCodeIndex(int acidx)
    {
    	abstractCodeIndex = acidx;
    } // setAbstractCodeIndex

    
    /**
     * Reports the abstract code index, not the code storage index, so it is 0 until
     * setAbstractCodeIndex runs.
     */
    @Override
	public String getLineNumber() 
    {
    	return "" + abstractCodeIndex;
	} // getLineNumber

	/**
	 * Returns an empty string rather than null when the command has no label.
	 */
	@Override
	public String getLabelMark() 
	{
		if (label == null)
		{
			return "";
		} // if
		else
		{
			return label.getLabel();
		} // else
	} // getLabelMark
	
	@Override
	public abstract String getCmdAndArgs();
	
	protected String cmdName()
	{
		return Instruction.cmdString(instruction);
	} // cmdName
} // class
