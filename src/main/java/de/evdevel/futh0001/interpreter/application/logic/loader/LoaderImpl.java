/*
 * Loads a program file and reports the outcome to the interpreter as a new state. It opens the
 * file through the FileIO factory, runs a parser that reads a scanner over the file and feeds a
 * fresh abstract code builder, then closes the file. A successful parse sets the
 * machine-initialized state; a failed one sets a parser error state holding the builder's errors.
 * If the file cannot be opened, an IO error state is set and nothing is parsed.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.error.IOError;
import de.evdevel.futh0001.interpreter.application.logic.error.MultipleError;
import de.evdevel.futh0001.interpreter.application.logic.loader.parser.Parser;
import de.evdevel.futh0001.interpreter.application.logic.loader.scanner.Scanner;
import de.evdevel.futh0001.interpreter.application.logic.state.IO_Error;
import de.evdevel.futh0001.interpreter.application.logic.state.MachineInitialized;
import de.evdevel.futh0001.interpreter.application.logic.state.Parser_Error;

class LoaderImpl implements Loader.CodeLoader {

	private Loader.LoaderCallback interpreter;
	private FileIO.Factory ioManager;
	private FileIO.IFile file;
	private LoaderFactory factory;

	public LoaderImpl(Loader.LoaderCallback interpreter,
			FileIO.Factory ioManager, LoaderFactory loaderFactory) {
		this.interpreter = interpreter;
		this.ioManager = ioManager;
		this.factory = loaderFactory;
	}

	@Override
	public void loadCode(String path) {

		file = ioManager.openFile(path);

		// A null file means the open failed, so the factory's last error is wrapped for the
		// interpreter state.
		if (file == null) {
			interpreter.setState(new IO_Error(new IOError(ioManager
					.getError())));
			return;
		}

		AbstractCodeBuilder builder = factory.newAbstractCodeBuilder(path);
		// Parser.factory returns its cached parser if it has seen this scanner before, and that
		// parser keeps its first builder; the builder made here is only used for a scanner it has
		// not seen.
		Parser.ImCParser parser = Parser.factory.mkParser(
				Scanner.factory.mkScanner(file), builder);
		boolean success = parser.parse();

		ioManager.closeFile(file);

		if (success) {
			interpreter.setState(MachineInitialized.mkMachineInitialized());
		} else {
			MultipleError errors = new MultipleError();
			errors.addErrors(builder.getError());
			interpreter.setState(new Parser_Error(errors));
		}
	}

}
