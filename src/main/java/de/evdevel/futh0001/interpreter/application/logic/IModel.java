/*
 * Bundles loader, machine and assembler control into one interface for the GUI jobs. It adds
 * observer registration for state updates and error reset and lookup.
 */
package de.evdevel.futh0001.interpreter.application.logic;

import de.evdevel.futh0001.interpreter.application.logic.assembler.Assembler;
import de.evdevel.futh0001.interpreter.application.logic.loader.Loader;
import de.evdevel.futh0001.interpreter.application.logic.machine.Machine;

import java.util.Observer;

/**
 * Interface which bundels the methods for
 * all interpretation adn compilation process
 */
public interface IModel extends Loader.CodeLoader,
					Machine.MachineController,
					Assembler.AssemblerController {
	public void addObserver(Observer obs);
	public void deleteObserver(Observer obs);
	public void resetError();
	/**
	 * Fully qualified so it does not clash with java.lang.Error; InterpreterImpl returns null
	 * outside an error state.
	 */
	public de.evdevel.futh0001.interpreter.application.logic.error.Error getErrorMessage();
}
