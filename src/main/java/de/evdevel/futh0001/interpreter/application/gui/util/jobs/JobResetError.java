package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to reset a occured error state
 */
public class JobResetError implements Job 
{
// (Instance) Variables =======================================================
	
	private IModel model;

// Constructors ===============================================================

	public JobResetError(IModel model)
	{
		this.model = model;
	}

// Methods ====================================================================

	/**
	 * Resets a occured error and lets the control go back to the loader state
	 */
	@Override
	public void execute()
	{
		// Delegates to the model, which only leaves the error state when its current state allows
		// that operation.
		model.resetError();
	}
}
