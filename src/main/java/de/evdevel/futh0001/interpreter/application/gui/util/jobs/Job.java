package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

/**
 * Interface for a generalized job
 */
public interface Job 
{
	/**
	 * Executes the job
	 */
	public void execute();
}
