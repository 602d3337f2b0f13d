package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to step ahead in the program code execution
 */
public class JobStep implements Job 
{
// (Instance) Variables =======================================================
	
	private IModel model;
	
// Constructors ===============================================================

	public JobStep(IModel model)
	{
		this.model = model;
	}
	
// Methods ====================================================================

	@Override
	public void execute()
	{
		// Delegates to the model; depending on its state this steps the machine or switches it to
		// debug mode.
		model.step();
	}
}
