/*
 * Handles the two buttons of the load-code view. "About" shows a prepared information box.
 * "LoadCode" asks for a file, locks the view's buttons and queues a JobLoadCode for the chosen
 * path.
 */
package de.evdevel.futh0001.interpreter.application.gui.loadcode;

import de.evdevel.futh0001.interpreter.application.gui.util.CmdMapper;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.Util;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobLoadCode;
import de.evdevel.futh0001.interpreter.application.logic.IModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * ControlKlasse für das Laden von Code
 */
public class LoadCodeControl extends CmdMapper {

	private IWorkerQueue<Job> queue;
	private FileDialog fd;
	private LoadCodeView view;
	private MessageBox about;
	private IModel model;

	public LoadCodeControl(IWorkerQueue<Job> q, Shell s, IModel m, LoadCodeView view) {
		
		model = m;
		queue = q;
		// Both dialogs are created once here and reused on every command.
		fd = new FileDialog(s, SWT.OPEN);
		about = new MessageBox (s, SWT.ICON_INFORMATION | SWT.OK);
		about.setMessage(Util.about());
		this.view = view;
		initFd();
	}

	private void initFd() {
		fd.setText("Open");
		String[] filterExt = { "*.code", "*.txt", "*.*" };
		// Browsing starts in the process's working directory, and the last filter entry lets any
		// file be chosen.
		fd.setFilterPath(System.getProperty("user.dir"));
		fd.setFilterExtensions(filterExt);
	}
	
	@Override
	protected void action(String cmd) {
		if(cmd.equals("About")){
			about.open();
			return;
		}
		
		if (cmd.equals("LoadCode")) {
			String selectedFile = fd.open();
			// A null result means the dialog was cancelled, so the buttons stay enabled and
			// nothing is queued.
			if (selectedFile == null)
				return;
			// The buttons stay disabled until the view's update enables them again, so no second
			// load can be started from them in the meantime.
			view.enableButtons(false);
			queue.put(new JobLoadCode(model, selectedFile));

		}
	}
}
