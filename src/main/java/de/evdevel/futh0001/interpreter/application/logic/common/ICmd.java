package de.evdevel.futh0001.interpreter.application.logic.common;

/** scanner get the parsed line as TokenLabel etc. , and pass it to the parser as ICmd
 *  primary reason: to abstract from tokens;
 *  for a different format of scanner
 */
public interface ICmd {
	
	/** returns the line number counting from 1. Line zero does not exist
	 *  or zero if it is not necessary to evaluate this value (e.g. in unit test)
	 * @return line number
	 */
	String getLineNumber();
	
	/** returns the optional label or null
	 * @return label
	 */
	String getLabelMark();
	
	/** returns a string, that represents a command and its argument(s)
	 * @return command and argument(s)
	 */
	String getCmdAndArgs();
}
