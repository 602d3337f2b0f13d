/*
 * Builds the main shell with a stack of four views and runs the SWT event loop on the calling
 * thread. The controller is registered as a model observer after the shell opens. It picks a view
 * for each state name and calls setTopView from whatever thread notifies it. setTopView only
 * records the choice under the frame's lock and wakes the display. When the loop has no events
 * left, it applies the pending view inside the same lock, so the view switch happens on the
 * display thread. open blocks until the shell is disposed, and closeWindow must follow it.
 */
package de.evdevel.futh0001.interpreter.application.gui;

import de.evdevel.futh0001.interpreter.application.gui.debug.DebugView;
import de.evdevel.futh0001.interpreter.application.gui.error.ErrorView;
import de.evdevel.futh0001.interpreter.application.gui.loadcode.LoadCodeView;
import de.evdevel.futh0001.interpreter.application.gui.runcode.RunCodeView;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.Util;
import de.evdevel.futh0001.interpreter.application.gui.util.View;
import de.evdevel.futh0001.interpreter.application.gui.util.WorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.logic.IModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MainFrame {

	/**
	 * All four views share this queue to post their jobs, and closeWindow quits it.
	 */
	private IWorkerQueue<Job> queue = new WorkerQueue<Job>();
	private View loadCodeView, errorView, runCodeView, debugView;

	protected Shell shlSysprogInterpreter;
	private MainFrameController controller;
	private IModel model;
	private View topView;
	private String currentState;
	/**
	 * True while the pending topView and currentState have not yet been applied by open's loop.
	 */
	private boolean update;

	public Shell getShell() {
		return shlSysprogInterpreter;
	}

	/**
	 * Create the application window.
	 */
	public MainFrame(IModel model) {
		this.model = model;
		this.controller = new MainFrameController(this);
	}

	/**
	 * A null view is ignored. display.wake makes the sleeping event loop pick up the change. It
	 * waits while the event loop shows a view, so view and state are switched as one.
	 */
	public synchronized void setTopView(View v, String state) {
		if (v != null) {
			topView = v;
			currentState = state;
			update = true;
			display.wake();
		}
	}

	/**
	 * Assigned in open, so setTopView must not run before open.
	 */
	Display display;

	/**
	 * Open the window.
	 */
	public void open() {
		display = Display.getDefault();
		createContents();
		shlSysprogInterpreter.open();
		shlSysprogInterpreter.layout();
		// Attached only after the views exist and the shell is shown, so every state change finds
		// a view to show it.
		model.addObserver(this.controller);
		while (!shlSysprogInterpreter.isDisposed()) {
			// Pending switches are applied only when no SWT event is waiting, and then the thread
			// sleeps until the next event or a wake from setTopView.
			if (!display.readAndDispatch()) {
				synchronized (this) {
					if (update) {
						update = false;
						topView.update(currentState);
						// Every return to the loader makes the debugger reload its program next time.
						if (topView == loadCodeView)
							((DebugView) debugView).deleteAll();
						((StackLayout) shlSysprogInterpreter.getLayout()).topControl = topView;
						shlSysprogInterpreter.layout(true);
						display.update();
					}
				}
				display.sleep();
			}
		}
	}

	public void closeWindow() {
		model.deleteObserver(this.controller);
		queue.quit();
	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		shlSysprogInterpreter = new Shell();
		shlSysprogInterpreter.setMinimumSize(new Point(910, 640));
		shlSysprogInterpreter.setSize(new Point(910, 640));
		shlSysprogInterpreter.setLocation(Util.calcCenter(shlSysprogInterpreter));
		shlSysprogInterpreter.setText(Util.applicationName());
		shlSysprogInterpreter.setLayout(new StackLayout());

		loadCodeView = new LoadCodeView(shlSysprogInterpreter, SWT.NONE, model, queue);
		errorView = new ErrorView(shlSysprogInterpreter, SWT.NONE, model, queue);
		runCodeView = new RunCodeView(shlSysprogInterpreter, SWT.NONE, model, queue);
		// DebugView gets the run view so it can copy that console's output when a run fails.
		debugView = new DebugView(shlSysprogInterpreter, SWT.NONE, model, queue, (RunCodeView) runCodeView);

		// Normal and debug states get separate tables, and the controller picks one by whether
		// DebuggerInitialized or MachineInitialized came last.
		this.addNormalViews();
		this.addDebugViews();

		shlSysprogInterpreter.pack();
	}

	private void addDebugViews() {
		// Apart from loading, MachineInitialized and the IO, parser and assembler errors, every
		// state in this table stays on the debug view.
		controller.addView("LoadIntermediatCode", loadCodeView, true);
		controller.addView("MachineInitialized", runCodeView, true);
		controller.addView("DebuggerInitialized", debugView, true);
		controller.addView("IO_Error", errorView, true);
		controller.addView("Parser_Error", errorView, true);
		controller.addView("IO_Error", errorView, true);
		controller.addView("Assembler_Error", errorView, true);
		controller.addView("Machine_Error", debugView, true);
		controller.addView("BreakPointReached", debugView, true);
		controller.addView("MachineRunning", debugView, true);
		controller.addView("MachineFinished", debugView, true);
		controller.addView("GetInput", debugView, true);
		controller.addView("WriteOutput", debugView, true);
		controller.addView("ExeCreated", debugView, true);
		controller.addView("WriteInfo", debugView, true);

	}

	private void addNormalViews() {
		// BreakPointReached has no entry here, so in normal mode that state leaves the current
		// view shown.
		controller.addView("LoadIntermediatCode", loadCodeView, false);
		controller.addView("DebuggerInitialized", debugView, false); // v => debug
		controller.addView("Machine_Error", debugView, false); // v => debug
		controller.addView("IO_Error", errorView, false);
		controller.addView("Parser_Error", errorView, false);
		controller.addView("IO_Error", errorView, false);
		controller.addView("Assembler_Error", errorView, false);
		controller.addView("MachineInitialized", runCodeView, false);
		controller.addView("MachineRunning", runCodeView, false);
		controller.addView("MachineFinished", runCodeView, false);
		controller.addView("GetInput", runCodeView, false);
		controller.addView("WriteOutput", runCodeView, false);
		controller.addView("ExeCreated", runCodeView, false);
		controller.addView("WriteInfo", runCodeView, false);
	}

}
