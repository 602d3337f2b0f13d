package de.evdevel.futh0001.interpreter.application.gui.util.jobs;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

/**
 * Job which allows to create an executeable file for the current loaded code
 */
public class JobCreateExe implements Job
{
// (Instance) Variables =======================================================
	
	private IModel model;
	private String file;

// Constructors ===============================================================

	public JobCreateExe(IModel model, String file)
	{
		this.model = model;
		this.file = file;
	}
	
// Methods ====================================================================

	@Override
	public void execute()
	{
		// The path is passed unchanged; the model may ignore the call when its state does not
		// allow creating an executable.
		model.createExe(file);
	}
}
