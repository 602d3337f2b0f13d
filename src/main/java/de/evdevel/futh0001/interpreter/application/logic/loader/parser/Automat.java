/*
 * State machine that turns the token stream into code builder calls. Each read overload hands the
 * token to the current ParserStates.State, passing itself as the callback. The states call back to
 * switch state, store the pending label mark, label argument, variable or integer, and finally
 * call one mk method. That method forwards the stored tokens to the parser and clears them, so the
 * next instruction starts empty. Syntax errors and end of input go to the parser's error and quit.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser;

import de.evdevel.futh0001.interpreter.application.logic.common.Token;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;
import de.evdevel.futh0001.interpreter.application.logic.loader.parser.states.ParserStates;

class Automat implements IAutomat, ParserStates.AutomatCallback {
	/**
	 * Starts at ParserStates.init and changes only through setState, which the states call.
	 */
	private ParserStates.State currentState;
	private IParser parser;
	/**
	 * Jump target label, used only by mkJMP and mkJIN.
	 */
	private TokenLabel tokenLabelArg;
	/**
	 * Label marking the instruction being built; null unless a state set it since the last reset.
	 */
	private TokenLabel tokenLabelMark;
	private TokenVariable tokenVariable;
	private TokenInteger tokenInteger;

	public Automat(IParser parser) {
		this.parser = parser;
		this.currentState = ParserStates.init;
	}

	@Override
	public void read(TokenCommand cmd) {
		currentState.read(cmd, this);
	}

	@Override
	public void read(TokenVariable variable) {
		currentState.read(variable, this);
	}

	@Override
	public void read(TokenInteger value) {
		currentState.read(value, this);
	}

	@Override
	public void read(TokenLabel label) {
		currentState.read(label, this);
	}

	@Override
	public void read(TokenEOF eof) {
		currentState.read(eof, this);
	}

	/**
	 * Runs after every emitted instruction; without it a label or operand from one instruction
	 * would be passed again by a later one that does not set its own.
	 */
	private void reset() {
		tokenLabelArg = null;
		tokenLabelMark = null;
		tokenVariable = null;
		tokenInteger = null;
	}

	@Override
	public void setState(ParserStates.State state) {
		this.currentState = state;
	}

	@Override
	public void setVariable(TokenVariable var) {
		tokenVariable = var;
	}

	@Override
	public void setInteger(TokenInteger i) {
		tokenInteger = i;
	}

	@Override
	public void setLabelArg(TokenLabel l) {
		tokenLabelArg = l;
	}

	@Override
	public void setLabelMark(TokenLabel l) {
		tokenLabelMark = l;
	}

	@Override
	public void mkDS() {
		// A declaration passes only the variable and size, so any pending label mark is discarded
		// by the reset.
		parser.addDS(tokenVariable, tokenInteger);
		reset();
	}

	@Override
	public void mkADD() {
		parser.addADD(tokenLabelMark);
		reset();
	}

	@Override
	public void mkSUB() {
		parser.addSUB(tokenLabelMark);
		reset();
	}

	@Override
	public void mkMUL() {
		parser.addMUL(tokenLabelMark);
		reset();
	}

	@Override
	public void mkDIV() {
		parser.addDIV(tokenLabelMark);
		reset();
	}

	@Override
	public void mkLES() {
		parser.addLES(tokenLabelMark);
		reset();
	}

	@Override
	public void mkEQU() {
		parser.addEQU(tokenLabelMark);
		reset();
	}

	@Override
	public void mkAND() {
		parser.addAND(tokenLabelMark);
		reset();
	}

	@Override
	public void mkNOT() {
		parser.addNOT(tokenLabelMark);
		reset();
	}

	@Override
	public void mkSTR() {
		parser.addSTR(tokenLabelMark);
		reset();
	}

	@Override
	public void mkPRI() {
		parser.addPRI(tokenLabelMark);
		reset();
	}

	@Override
	public void mkREA() {
		parser.addREA(tokenLabelMark);
		reset();
	}

	@Override
	public void mkNOP() {
		parser.addNOP(tokenLabelMark);
		reset();
	}

	@Override
	public void mkSTP() {
		parser.addSTP(tokenLabelMark);
		reset();
	}

	@Override
	public void mkLV() {
		parser.addLV(tokenLabelMark);
		reset();
	}

	/**
	 * LA takes the pending variable and LC the pending integer, besides the label mark.
	 */
	@Override
	public void mkLA() {
		parser.addLA(tokenLabelMark, tokenVariable);
		reset();
	}

	@Override
	public void mkLC() {
		parser.addLC(tokenLabelMark, tokenInteger);
		reset();
	}

	/**
	 * Jumps pass both labels: the mark of this instruction and the target stored by setLabelArg.
	 */
	@Override
	public void mkJMP() {
		parser.addJMP(tokenLabelMark, tokenLabelArg);
		reset();
	}

	@Override
	public void mkJIN() {
		parser.addJIN(tokenLabelMark, tokenLabelArg);
		reset();
	}

	/**
	 * Pending tokens are not cleared here, but the parser stops its read loop on error.
	 */
	@Override
	public void error(Token token) {
		parser.error(token);
	}

	/**
	 * Only ends the parser's read loop; pending tokens are neither emitted nor cleared.
	 */
	@Override
	public void quit() {
		parser.quit();
	}

}
