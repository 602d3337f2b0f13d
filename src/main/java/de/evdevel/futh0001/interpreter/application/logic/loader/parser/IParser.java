/*
 * Code builder plus the error and stop calls the automaton makes.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser;

import de.evdevel.futh0001.interpreter.application.logic.common.Token;

interface IParser extends Parser.CodeBuilder {

	void error(Token token);
	
	void quit();

}
