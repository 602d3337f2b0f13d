/*
 * Turns clicks on the run screen's buttons into jobs on a worker queue, and answers the model's
 * request for input with a number typed into a dialog. The view registers each button with a
 * command string, and action receives that string when the button is pressed. update is called by
 * the view only for the "GetInput" state. Before queuing a run or an EXE build, buttons are
 * disabled; the view turns them back on when it handles "MachineFinished" or "ExeCreated".
 */
package de.evdevel.futh0001.interpreter.application.gui.runcode;

import de.evdevel.futh0001.interpreter.application.gui.util.CmdMapper;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.InputValueDialog;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobBackToLoader;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobCreateExe;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobDebugMode;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobRunProg;
import de.evdevel.futh0001.interpreter.application.logic.IModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class RunCodeControl extends CmdMapper {

	// ########################### Attributes #############################

	private IWorkerQueue< Job > queue;

	private InputValueDialog ivD;

	private Integer result;

	private RunCodeView myView;

	private FileDialog fd;

	private IModel model;

	// ########################### Constructors &
	// Initializer##############################

	public RunCodeControl( IWorkerQueue< Job > q, Shell s, IModel m, RunCodeView view )
	{
		model = m;
		queue = q;
		myView = view;
		// The input dialog is modal, so the main window takes no input while a value is asked for.
		ivD = new InputValueDialog( s, SWT.NONE, true );
		fd = new FileDialog( s, SWT.SAVE );

		initFd();
	}

	private void initFd()
	{
		// set title
		fd.setText( "Create EXE" );
		// Set filter on .exe
		String[] filterExt =
		{ "*.exe", "*.*" };
		// The save dialog opens in the process's working directory.
		fd.setFilterPath( System.getProperty( "user.dir" ) );
		fd.setFilterExtensions( filterExt );
	}

	// ############################### Actions ##################################

	@Override
	protected void action( String cmd )
	{
		if( cmd.equals( "Back" ) )
		{
			myView.deleteText();
			queue.put( new JobBackToLoader( model ) );
		}
		else if( cmd.equals( "Run" ) )
		{
			// Run, Debug and Create EXE stay off until the program finishes; Back stays usable.
			myView.enableButtonCreateExe( false );
			myView.enableButtonDebug( false );
			myView.enableButtonRun( false );
			this.queue.put( new JobRunProg( model ) );
		}
		else if( cmd.equals( "Debug" ) )
		{
			this.queue.put( new JobDebugMode( model ) );
		}
		else if( cmd.equals( "Exe" ) )
		{
			// open returns null when the user cancels, in which case no job is queued and the
			// buttons are left as they are.
			String selectedFile = fd.open();
			if( selectedFile == null )
			{
				return;
			}
			myView.enableButtons( false );
			this.queue.put( new JobCreateExe( model, selectedFile ) );
		}
	}

	public void update( String stateName ) {
	
		if(stateName.equals("GetInput") ){
			// Blocks in the dialog's own event loop until a number is accepted. The value is
			// echoed to the console after a "<<" marker and then handed to the model.
			this.result = (Integer)this.ivD.open();
			if( result == null )
					result = 0;
			myView.updateText( "\n<< " + result );
			model.setValue( result );
		}
	}
}
