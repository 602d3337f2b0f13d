package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * Token used for commands
 *
 */
public class TokenCommand extends Token {

	/**
	 * This can be null if the scanner passes null; nothing here checks it.
	 */
	private Command cmd;
	
	/** creates a new Token (will be called from scanner)
	 * @param line numbering from 1
	 * @param column numbering from 1
	 * @param cmd command
	 */
	public TokenCommand(int _line, int _col, Command _cmd) {
		super(_line, _col);
		cmd = _cmd;
	}

	/** returns the command
	 * @return command 
	 */
	public Command getCommand() {
		return cmd;
	}
	
}
