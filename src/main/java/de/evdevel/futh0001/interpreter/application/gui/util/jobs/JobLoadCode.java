/*
 * Wraps one load request as a Job. The model and the file path are kept from construction and
 * passed to the model's loadCode only when execute runs.
 */
package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to load program code
 */
public class JobLoadCode implements Job 
{
// (Instance) Variables =======================================================
	
	private IModel model;
	private String file;

// Constructors ===============================================================

	public JobLoadCode(IModel model, String file)
	{
		this.model = model;
		this.file = file;
	}
	
// Methods ====================================================================

	@Override
	public void execute()
	{
		// Through InterpreterImpl, this does nothing unless the current state allows loading.
		model.loadCode(file);
	}
}
