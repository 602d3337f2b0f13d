package de.evdevel.futh0001.interpreter.application.logic.loader.parser;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.Scanner;

/**
 * Provides a parser for op codes. Parsers are obtained from the object factory
 * in this very interface and hand the recognized instructions to a code
 * builder for further validation and the assembly of the code.
 * 
 */
public interface Parser {

	/**
	 * Provides an implemented parser.
	 */
	public interface ImCParser {
		/**
		 * Executes the parsing and passes the recognized instructions to the
		 * code builder.
		 * 
		 * This action is synchronous and blocking.
		 * 
		 * 
		 * @return true, if the parsing completed successfully
		 */
		public boolean parse();
	}

	/**
	 * Provides the functionality for building the abstract code.
	 * 
	 * The semantic check must happen before the actual code building.
	 * 
	 * 
	 */
	public interface CodeBuilder {

		/**
		 * Adds a cell to the label lookup table.
		 */
		public void addDS(TokenVariable var, TokenInteger i);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addADD(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addSUB(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addMUL(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addDIV(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addLES(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addEQU(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addAND(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addNOT(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addSTR(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addPRI(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addREA(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addNOP(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addSTP(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addLV(TokenLabel l);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addLA(TokenLabel l, TokenVariable var);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addLC(TokenLabel l, TokenInteger i);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addJMP(TokenLabel l, TokenLabel arg);

		/**
		 * Adds a mapping to the code lookup table. Specifies the operation to
		 * be performed.
		 */
		public void addJIN(TokenLabel l, TokenLabel arg);

		/**
		 * Performs a semantic check on the data. Has to be called before the
		 * generation of the code.
		 * @return true, if the semantic check succeeded.
		 */
		public boolean semCheck();

		/**
		 * Generates the final code.
		 * @return true, if the code generation ran successfully
		 */
		public boolean mkCode();

		/**
		 * Records an error; LoaderImpl reads it back through getError when parsing fails.
		 */
		public void setError(
				de.evdevel.futh0001.interpreter.application.logic.error.Error error);
	}

	/**
	 * Provides a factory for receiving the implemented parser.
	 * 
	 */
	public interface Factory {

		/**
		 * Provides a parser reading from the given tokenizer. The same
		 * tokenizer always yields the same parser.
		 * 
		 * @param tokenizer
		 * @param cb
		 * @return a ready to use parser
		 */
		public ImCParser mkParser(Scanner.Tokenizer tokenizer, CodeBuilder cb);
	}

	/**
	 * Shared for the whole program, so its parser cache outlives any single load.
	 */
	public static Factory factory = new ParserFactory();

}
