package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to change to the loader state
 */
public class JobBackToLoader implements Job 
{
// (Instance) Variables =======================================================
	
	private IModel model;

// Constructors ===============================================================

	public JobBackToLoader(IModel model)
	{
		this.model = model;
	}
	
// Methods ====================================================================

	/**
	 * Stops the current running program and switches back to the loading state
	 */
	@Override
	public void execute()
	{
		// Only delegates; whether anything stops depends on the model's current state, which may
		// silently ignore the request.
		model.stop();
	}
}
