package de.evdevel.futh0001.interpreter.application.logic.loader;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState;

/**interfaces and abstract factory for Loader
 *
 */
public interface Loader {

	/** Callback interface for the loader.
	 */
	public interface LoaderCallback {
		/** sets the state of the interpreter
		 * @param state of interpreter
		 */
		public void setState(InterpreterState state);
	}// LoaderCallback

	/** interface the loader must provide to interpreter
	 */
	public interface CodeLoader {

		/** loads a AL-file and pass executeable code to execution unit
		 * does all its work in background
		 * starts by calling setState of LoaderCallback
		 * and ends by calling setState of LoaderCallback
		 * or on error popup a window with error information
		 * @param path of the AL-file
		 */
		public void loadCode(String path);
	}//interface loader


	/**abstract factory for the CodeLoader
	 *
	 */
	public interface Factory {

		/**maker method to get the abstract factory CodeLoader
		*
		 * @param interpreter : implementation of the LoaderCallback implemented by parent
		 * @param iom : instance of FileIO.Factory
		 * @return the implemented CodeLoader
		*/
		public CodeLoader mkLoader(LoaderCallback interpreter, FileIO.Factory iom);
	}//interface Factory

	/*
	 * starting the loader by making a new Factory
	 */
	public static final Factory factory = new LoaderFactory();

}//Loader
