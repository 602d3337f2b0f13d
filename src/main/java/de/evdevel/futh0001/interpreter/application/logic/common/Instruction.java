package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * Instruction and integer value
 * zero is invalid instruction
 */
public class Instruction {
	/** addition */
	public static final int ADD =  1;
	/** subtraction */
	public static final int SUB =  2;
	/** multiplication */
	public static final int MUL =  3;
	/** division */
	public static final int DIV =  4;
	/** less than */
	public static final int LES =  5;
	/** is equal */
	public static final int EQU =  6;
	/** AND */
	public static final int AND =  7;
	/** NOT */
	public static final int NOT =  8;
	/** store */
	public static final int STR =  9;
	/** print */
	public static final int PRI = 10;
	/** read */
	public static final int REA = 11;
	/** no operation */
	public static final int NOP = 12;
	/** stop */
	public static final int STP = 13;
	/** load value */
	public static final int LV  = 14;
	/** load address */
	public static final int LA  = 15;
	/** load constant */
	public static final int LC  = 16;
	/** jump */
	public static final int JMP = 17;
	/** jump if not zero */
	public static final int JIN = 18;
	
	  /**
	   * Index 0 is the invalid instruction and indexes 1 to 18 match the constants above; LV, LA
	   * and LC are padded to three characters for aligned output.
	   */
	  private static final String[] cmdMap 
	  = {"?-?"
	     ,"ADD", "SUB", "MUL", "DIV", "LES", "EQU", "AND","NOT", "STR"
	     ,"PRI", "REA", "NOP", "STP", "LV ", "LA ", "LC ", "JMP", "JIN"
	     } ;
	  
	  /**
	   * return string for given cmd integer value
	   * @param x cmd
	   * @return string for cmd
	   */
	  public static String cmdString(int x) {
		  // Only the range ADD to JIN is looked up, so 0, negative and large values give "???"
		  // instead of an index error.
		  if (ADD <= x && x <= JIN) 
			  return cmdMap[x];
		  else
			  return "???" ;
	  }

	
}
