package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to execute the current loaded program code
 */
public class JobRunProg implements Job 
{
// (Instance) Variables =======================================================
	
	private IModel model;

// Constructors ===============================================================

	public JobRunProg(IModel model)
	{
		this.model = model;
	}
	
// Methods ====================================================================

	@Override
	public void execute()
	{
		// Delegates to the model, which runs the program only when its current state permits that
		// operation.
		model.runProg();
	}

}
