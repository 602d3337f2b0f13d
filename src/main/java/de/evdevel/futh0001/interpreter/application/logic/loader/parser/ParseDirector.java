/*
 * Runs one parse and routes calls between scanner, automaton and code builder. parse calls
 * scanner.nextToken repeatedly while run is true; the read overloads take the tokens and forward
 * them to the automaton. The automaton's mk calls come back as add calls, which pass straight to
 * the builder. quit, error and setError clear run, and the error paths also mark the parse failed
 * and hand the error to the builder. The semantic check and code generation run only after an
 * error-free read.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser;

import de.evdevel.futh0001.interpreter.application.logic.common.Token;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;
import de.evdevel.futh0001.interpreter.application.logic.error.ParserError;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.Scanner;

class ParseDirector implements IParser, Parser.ImCParser, Scanner.InjectionParser {
	private IAutomat automat;
	private Parser.CodeBuilder codeBuilder;
	private Scanner.Tokenizer scanner;

	/**
	 * Loop flag for parse; cleared by quit, error or setError while a nextToken call is running.
	 */
	private boolean run;
	/**
	 * Not reset by parse, so after one error every later parse on this object returns false
	 * without checking or building.
	 */
	private boolean errorOccurred = false;

	public ParseDirector(Parser.CodeBuilder codeBuilder, Scanner.Tokenizer scanner) {
		this.codeBuilder = codeBuilder;
		this.scanner = scanner;
	}

	/**
	 * Must be called before parse, since every read forwards to the automaton; ParserFactory does
	 * this right after construction.
	 */
	public void setAutomat(IAutomat automat) {
		this.automat = automat;
	}

	@Override
	public boolean parse() {
		this.run = true;
		
		while (this.run) {
			// The loop only ends when a callback during nextToken clears run, for example on the
			// EOF token or an error.
			scanner.nextToken();
		}
		
		// Short-circuit order keeps the CodeBuilder contract: after an error neither semCheck nor
		// mkCode runs, and if semCheck returns false mkCode is skipped, giving false.
		return !errorOccurred && semCheck() && mkCode() ;
	}

	@Override
	public void quit() {
		this.run = false;
	}

	@Override
	public void error(Token token) {
		errorOccurred = true;
		// The error records the token's line, column and text.
		codeBuilder.setError(new ParserError(token.getLine(), token.getColumn(),
				token.toString  ()));
		run = false;
	}
	
	@Override
	public void setError(de.evdevel.futh0001.interpreter.application.logic.error.Error error) {
		errorOccurred = true;
		codeBuilder.setError(error);
		run = false;
	}
	
	/**
	 * Errors that come without a token get the same handling as setError.
	 */
	@Override
	public void error(de.evdevel.futh0001.interpreter.application.logic.error.Error e) {
		setError(e);
	}

	@Override
	public void read(TokenLabel label) {
		automat.read(label);
	}

	@Override
	public void read(TokenCommand cmd) {
		automat.read(cmd);
	}

	@Override
	public void read(TokenVariable variable) {
		automat.read(variable);
	}

	@Override
	public void read(TokenInteger value) {
		automat.read(value);
	}

	@Override
	public void read(TokenEOF eof) {
		automat.read(eof);
	}

	/**
	 * The add methods forward the automaton's pending tokens unchanged, so a label not set for an
	 * instruction arrives as null.
	 */
	@Override
	public void addDS(TokenVariable var, TokenInteger size) {
		codeBuilder.addDS(var, size);
	}

	@Override
	public void addADD(TokenLabel label) {
		codeBuilder.addADD(label);
	}

	@Override
	public void addSUB(TokenLabel label) {
		codeBuilder.addSUB(label);
	}

	@Override
	public void addMUL(TokenLabel label) {
		codeBuilder.addMUL(label);
	}

	@Override
	public void addDIV(TokenLabel label) {
		codeBuilder.addDIV(label);
	}

	@Override
	public void addLES(TokenLabel label) {
		codeBuilder.addLES(label);
	}

	@Override
	public void addEQU(TokenLabel label) {
		codeBuilder.addEQU(label);
	}

	@Override
	public void addAND(TokenLabel label) {
		codeBuilder.addAND(label);
	}

	@Override
	public void addNOT(TokenLabel label) {
		codeBuilder.addNOT(label);
	}

	@Override
	public void addSTR(TokenLabel label) {
		codeBuilder.addSTR(label);
	}

	@Override
	public void addPRI(TokenLabel label) {
		codeBuilder.addPRI(label);
	}

	@Override
	public void addREA(TokenLabel label) {
		codeBuilder.addREA(label);
	}

	@Override
	public void addNOP(TokenLabel label) {
		codeBuilder.addNOP(label);
	}

	@Override
	public void addSTP(TokenLabel label) {
		codeBuilder.addSTP(label);
	}

	@Override
	public void addLV(TokenLabel label) {
		codeBuilder.addLV(label);
	}

	@Override
	public void addLA(TokenLabel label, TokenVariable var) {
		codeBuilder.addLA(label, var);
	}

	@Override
	public void addLC(TokenLabel label, TokenInteger val) {
		codeBuilder.addLC(label, val);
	}

	@Override
	public void addJMP(TokenLabel label, TokenLabel jmpLabel) {
		codeBuilder.addJMP(label, jmpLabel);
	}

	@Override
	public void addJIN(TokenLabel label, TokenLabel jmpLabel) {
		codeBuilder.addJIN(label, jmpLabel);
	}

	/**
	 * Also part of CodeBuilder; parse calls it only after semCheck has returned true.
	 */
	@Override
	public boolean mkCode() {
		return codeBuilder.mkCode();
	}

	@Override
	public boolean semCheck() {
		return codeBuilder.semCheck();
	}

}
