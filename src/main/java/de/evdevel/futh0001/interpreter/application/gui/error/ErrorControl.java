/*
 * Turns the "reset" command into a JobResetError for the model and puts it on the worker queue, so
 * the reset runs as a queued job rather than inside this handler.
 */
package de.evdevel.futh0001.interpreter.application.gui.error;

import de.evdevel.futh0001.interpreter.application.gui.util.CmdMapper;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobResetError;
import de.evdevel.futh0001.interpreter.application.logic.IModel;

import org.eclipse.swt.widgets.Shell;

public class ErrorControl extends CmdMapper {

	private IWorkerQueue<Job> queue;
	private IModel model;

	public ErrorControl(IWorkerQueue<Job> q, Shell s, IModel m) {
		this.queue = q;
		this.model = m;
	}

	/**
	 * Only the exact string "reset" does anything; any other command is ignored.
	 */
	@Override
	protected void action(String cmd) {
		if (cmd.equals("reset")) {
			queue.put(new JobResetError(model));
		}
	}

}
