package de.evdevel.futh0001.interpreter.application.logic.error;

/**
 * class represents a Assembler-info with the info-text (optional) and the info-type as an integer
 */
public class AssemblerInfo implements Info {

	private String info;  //optional-text
	private int type;

	public AssemblerInfo (String i, int t)
	{
		// A null text becomes the string "null"; use the one-argument constructor for an empty
		// text.
		info = i + "";
		type = t;
	}

	public AssemblerInfo(int t)
	{
		info = "";
		type = t;
	}

	@Override
	public String getInfo() {
		return info;
	}

	@Override
	public int getType() {
		return type;
	}
}
