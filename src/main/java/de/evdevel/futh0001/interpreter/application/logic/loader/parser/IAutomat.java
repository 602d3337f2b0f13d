/*
 * Takes one token at a time through an overload per token kind, so the token's static type picks
 * the state transition; ParseDirector forwards each scanned token here and Automat implements it.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

interface IAutomat {
	void read(TokenLabel label);

	void read(TokenCommand cmd);

	void read(TokenVariable variable);

	void read(TokenInteger value);

	void read(TokenEOF eof);

}
