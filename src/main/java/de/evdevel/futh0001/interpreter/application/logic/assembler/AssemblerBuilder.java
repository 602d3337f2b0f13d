/*
 * Describes a target-specific code writer that AssemblerDirector drives in order: init, mkData per
 * variable, mkCmd per command, then finish; a false return stops the run and getError explains it.
 */
package de.evdevel.futh0001.interpreter.application.logic.assembler;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;

/**
 * The abstract AssemblerBuilder which characterizes
 * all needed assembler language dependend methods
 */
public interface AssemblerBuilder {
	public boolean init();
	public boolean mkCmd(ICmd cmd);
	public boolean mkData(IData data);
	public boolean finish();
	public String getError();
	public void setOutput(FileIO.IOutput out);
}
