package de.evdevel.futh0001.interpreter.application.logic.loader.scanner;

/** Interface zur Abstraktion des verwendeten Automaten */
interface Automat {
	/** Automat liest ein Zeichen ein. */
	public void read(char c);
}
