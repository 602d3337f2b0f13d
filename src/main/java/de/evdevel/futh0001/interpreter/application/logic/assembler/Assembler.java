/*
 * Groups the roles of the assembly step: a factory that hands out the controller, a callback
 * through which the controller reads the program and reports state changes, and the controller the
 * model delegates to.
 */
package de.evdevel.futh0001.interpreter.application.logic.assembler;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.error.Info;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState;

import java.util.Vector;

/**
 * Interface defining all specified Assembler methods
 */
public interface Assembler {
	/**
	 * AsmFactory creates the controller once and returns that same one on every later mkAssembler
	 * call.
	 */
	AssemblerFactory asmFactory = new AsmFactory();

	interface AssemblerFactory
	{
	    AssemblerController mkAssembler(AssemblerCallback caller, FileIO.Factory iom);
	}

	interface AssemblerCallback
	{
		void setState(InterpreterState obj);
		Vector<ICmd> getCommands();
		Vector<IData> getVariables();
	}

	interface AssemblerController
	{
		void createExe(String path);
		Vector<Info> getAssemblerMessage();
		boolean assemblerAvailable();
	}
}
