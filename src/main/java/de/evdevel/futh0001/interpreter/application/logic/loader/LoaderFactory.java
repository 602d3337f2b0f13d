package de.evdevel.futh0001.interpreter.application.logic.loader;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.machine.Machine;

/**
 * concrete Factory for the loader and its code builder
 */
class LoaderFactory implements Loader.Factory //interface is in parent
{
	/**
	 * gets the loader
	 */
		
	public Loader.CodeLoader mkLoader(Loader.LoaderCallback interpreter, FileIO.Factory iom)
	{
		// The factory passes itself along so that the loader can create code builders through
		// newAbstractCodeBuilder.
		return new LoaderImpl(interpreter, iom, this);
	}

	/**
	 * gets the codebuilder.
	 * @param path : path to the AL-file which is needed for the factory to decide which machine is needed
	 * @return concreteCodeBuilder
	 */
	AbstractCodeBuilder newAbstractCodeBuilder(String path)
	{
		// A new machine is created for each builder and is chosen by the file path; the meaning of
		// the true flag is not defined here.
		return new AbstractCodeBuilder(Machine.factory.getMachine(path, true));
	}

}//LoaderFactory
