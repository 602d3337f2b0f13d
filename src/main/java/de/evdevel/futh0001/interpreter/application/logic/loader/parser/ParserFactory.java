/*
 * Builds parsers and caches them by tokenizer. On the first call for a tokenizer it links a
 * ParseDirector and its Automat to each other, injects the director into the tokenizer and stores
 * it. Later calls with the same tokenizer return the stored parser and ignore the code builder
 * passed.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser;

import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.Scanner;

import java.util.Hashtable;

class ParserFactory implements Parser.Factory {
	private Hashtable<Scanner.Tokenizer, Parser.ImCParser> parserTab;

	public ParserFactory() {
		parserTab = new Hashtable<Scanner.Tokenizer, Parser.ImCParser>();
	}

	@Override
	public Parser.ImCParser mkParser(Scanner.Tokenizer scanner, Parser.CodeBuilder cb) {
		if (parserTab.containsKey(scanner)) {
			return parserTab.get(scanner);
		} else {
			ParseDirector parser = new ParseDirector(cb, scanner);
			Automat automat = new Automat(parser);
			parser.setAutomat(automat);
			scanner.inject(parser);
			parserTab.put(scanner, parser);
			return parser;
		}
	}
}
