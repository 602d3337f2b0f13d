package de.evdevel.futh0001.interpreter.application.logic.common;

/** scanner get the parsed line as TokenVariable etc. , and pass it to the parser as IData
 *  primary reason: to abstract from tokens;
 *  for a different format of scanner
 */
public interface IData {
	
	/** returns the variable name or null if there is no name
	 * @return variable name 
	 */
	String getName();
	
	/** returns the size of the DS (how many integers)
	 * @return size of variable
	 */
	int getStorageSize();
	
}
