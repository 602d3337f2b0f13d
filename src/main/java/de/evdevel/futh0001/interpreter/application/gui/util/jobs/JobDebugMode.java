package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to swtich to the debug mode
 */
public class JobDebugMode implements Job 
{
// (Instance) Variables =======================================================
	
	private IModel model;

// Constructors ===============================================================

	public JobDebugMode(IModel model)
	{
		this.model = model;
	}
	
// Methods ====================================================================

	@Override
	public void execute()
	{
		// Delegates to the model, which checks its current state before switching the machine into
		// debug mode.
		model.setDebugMode();
	}
}
