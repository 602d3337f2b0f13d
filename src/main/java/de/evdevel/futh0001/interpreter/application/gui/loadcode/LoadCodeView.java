/*
 * Builds the start panel: a top row holding the Load Code and About buttons, with an image below
 * it that takes the remaining space. Both buttons are registered with a LoadCodeControl under the
 * commands it handles. The control disables the buttons when it queues a load, and update turns
 * them back on whatever state string it receives.
 */
package de.evdevel.futh0001.interpreter.application.gui.loadcode;

import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.Util;
import de.evdevel.futh0001.interpreter.application.gui.util.View;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.logic.IModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

/**
 * View das Model um Maschinencode zu laden
 */
public class LoadCodeView extends View {

	private LoadCodeControl loadCodeControl;
	private Button btnLoadCode;
	private Button btnAbout;
	private Composite mainPanel;
	private Label imageLabel;

	public LoadCodeView(Composite parent, int style, IModel m, IWorkerQueue<Job> q) {
		super(parent, SWT.BORDER, m);

		// Created first because initButtons registers both buttons with it; the control gets this
		// view so it can call enableButtons.
		loadCodeControl = new LoadCodeControl(q, parent.getShell(), m, this);
		GridLayout gridLayout = new GridLayout(1, false);
		
		setLayout(gridLayout);
		
		// Order matters: mainPanel must exist before initButtons uses it as parent, and in the
		// one-column grid the panel is added before the image, so it sits above it.
		initMainPanel();
		initImage();
		initButtons();
		pack();

	}
	
	private void initMainPanel(){
		mainPanel = new Composite(this, SWT.BORDER);
		mainPanel.setBackground(Util.backgroundColor());
		mainPanel.setLayout(new GridLayout(2, false));
		// Fills the width but does not grab extra height, leaving that to the image label.
		mainPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false,
				1, 1));
	}

	private void initImage(){
		imageLabel = new Label(this, SWT.BORDER);
		imageLabel.setAlignment(SWT.CENTER);
		imageLabel.setBackground(Util.backgroundColor());
		imageLabel.setImage(SWTResourceManager.getImage(LoadCodeView.class,
				"/res/bild.jpg"));
		imageLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	}
	
	private void initButtons(){
		btnLoadCode = new Button(mainPanel, SWT.NONE);
		btnLoadCode.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,
				false, 1, 1));
		btnLoadCode.setText("Load Code");
		loadCodeControl.addCMD(btnLoadCode, "LoadCode");
		btnLoadCode.addMouseListener(loadCodeControl);
		
		btnAbout = new Button(mainPanel, SWT.NONE);
		btnAbout.setText("about");
		loadCodeControl.addCMD(btnAbout, "About");
		btnAbout.addMouseListener(loadCodeControl);
		
	}
	
	public void enableButtons(boolean enable){
		btnAbout.setEnabled(enable);
		btnLoadCode.setEnabled(enable);
	}

	@Override
	public void update(String currentState) {
		// The state string is ignored; any model update lifts the lock set when a load was queued.
		enableButtons(true);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
