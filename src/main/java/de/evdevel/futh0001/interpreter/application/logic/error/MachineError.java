/*
 * Records a runtime error of the machine, an error type given by the caller and the instruction at
 * which it occurred; toString looks the type up as an index into a fixed text table.
 */
package de.evdevel.futh0001.interpreter.application.logic.error;

/** represents the Errors that occur while runtime
 */
public class MachineError implements Error
{
	private int instruction;
	private int type;
	private String[] text = {"no error","stack overflow","division by zero","address out of range","jump target out of range","machine stopped unexpectedly"};

	public MachineError (int err, int i)
	{
		type = err;
		instruction = i;
	}

	@Override
	public int getType()
	{
		return type;
	}

	public int getInstruction()
	{
		return instruction;
	}

	@Override
	public String toString()
	{
		return text[type];
	}
}
