/*
 * Builds the run screen: a row of Run, Debug and Create EXE buttons, a console, and a Back to
 * Loader button. It shows the model's state changes in that screen. update receives a state name
 * and appends program output, assembler messages or status lines to the console. It turns the
 * buttons back on when a program is loaded, a run ends or an EXE has been built. Clicks go to a
 * RunCodeControl created here, which also handles input requests passed on from update. The model
 * used throughout is the one held by the View base class.
 */
package de.evdevel.futh0001.interpreter.application.gui.runcode;

import de.evdevel.futh0001.interpreter.application.gui.util.Console;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.Util;
import de.evdevel.futh0001.interpreter.application.gui.util.View;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.logic.IModel;
import de.evdevel.futh0001.interpreter.application.logic.error.Info;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class RunCodeView extends View {

    // ########################### Attributes #############################

    private RunCodeControl runCodeControl;

    private Button btnRun;

    private Button btnDebug;

    private Button btnCreateExe;

    private Button btnBack;

    private Composite composite_RDC;

    private Composite compositeBack;

    private Console console;

    private String progName;

    // ########################### Constructors &
    // Initializer##############################

    public RunCodeView( Composite parent, int style, IModel m, IWorkerQueue< Job > q ) {

        super( parent, style, m );
        this.setLayout( new GridLayout( 1, false ) );

        // The controller must exist before the buttons are created, because each button-init
        // method registers its button with it.
        this.runCodeControl = new RunCodeControl( q, parent.getShell(), m, this );
        // The call order sets the vertical order in the one-column grid: button row on top, then
        // the console, then the Back row.
        this.initCompositeRDB();

        this.initConsole();

        this.initCompositeBack();
        this.pack();
    }

    private void initConsole() {

        // The console fills its cell both ways but grabs only extra vertical space.
        this.console = new Console( this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL, new GridData( SWT.FILL,
                SWT.FILL, false, true, 1, 1 ) );
        this.console.clear();
    }

    private void initCompositeBack() {

        this.compositeBack = new Composite( this, SWT.BORDER );
        this.compositeBack.setBackground(Util.backgroundColor());
        this.compositeBack.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, false, false, 1, 1 ) );
        this.compositeBack.setLayout( new GridLayout( 1, false ) );

        this.initButtonBack();
    }

    private void initCompositeRDB() {

        this.composite_RDC = new Composite( this, SWT.BORDER );
        this.composite_RDC.setBackground(Util.backgroundColor());
        // Three columns, one for each button created below.
        this.composite_RDC.setLayout( new GridLayout( 3, false ) );
        this.composite_RDC.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 1, 1 ) );

        this.initButtonRun();
        this.initButtonDebug();
        this.initButtonCreateExe();
    }

    private void initButtonRun() {

        this.btnRun = new Button( composite_RDC, SWT.NONE );
        this.btnRun.setText( "Run" );

        // The button maps to "Run" in the controller's table; the mouse listener then makes a
        // press reach the controller, which finds the command by event source.
        this.runCodeControl.addCMD( this.btnRun, "Run" );
        this.btnRun.addMouseListener( this.runCodeControl );
    }

    private void initButtonDebug() {

        this.btnDebug = new Button( composite_RDC, SWT.NONE );
        this.btnDebug.setText( "Debug" );

        this.runCodeControl.addCMD( this.btnDebug, "Debug" );
        this.btnDebug.addMouseListener( this.runCodeControl );
    }

    private void initButtonCreateExe() {

        this.btnCreateExe = new Button( composite_RDC, SWT.NONE );
        // Grabbing horizontal space while aligned right pushes Create EXE to the far end of the
        // row.
        this.btnCreateExe.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, true, false, 1, 1 ) );
        this.btnCreateExe.setText( "Create EXE" );

        this.runCodeControl.addCMD( this.btnCreateExe, "Exe" );
        this.btnCreateExe.addMouseListener( this.runCodeControl );
    }

    private void initButtonBack() {

        this.btnBack = new Button( compositeBack, SWT.NONE );
        this.btnBack.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, true, true, 1, 1 ) );
        this.btnBack.setText( "Back to Loader" );

        this.runCodeControl.addCMD( this.btnBack, "Back" );
        this.btnBack.addMouseListener( this.runCodeControl );
    }

    public Console getConsole() {

        return this.console;
    }

    /**
     * Used by the controller to echo an entered value; refresh scrolls the console to the new end.
     */
    public void updateText( String text ) {

        this.console.append( text );
        this.console.refresh();
    }

    public void deleteText() {

        this.console.clear();
    }

    @Override
    protected void checkSubclass() {
    }

    @Override
    public void update( String currentState ) {

        // States are matched by name. Any other state changes nothing here except the final
        // refresh.
        if( currentState.equals( "MachineInitialized" ) )
        {
            this.updateMachineInitialized();
        }
        else if( currentState.equals( "WriteOutput" ) )
        {
            this.updateWriteOutput();
        }
        else if( currentState.equals( "MachineFinished" ) )
        {
            this.updateMachineFinished();
        }
        else if( currentState.equals( "GetInput" ) )
        {
            this.updateGetInput( currentState );
        }
        else if( currentState.equals( "WriteInfo" ) )
        {
            this.updateWriteInfo();
        }
        else if( currentState.equals( "ExeCreated" ) )
        {
            this.updateExeCreated();
        }

        // Runs after every state so the console keeps showing its latest line.
        this.console.refresh();
    }

    private void updateMachineInitialized() {

        this.console.clear();
        this.progName = this.model.getProgName();
        // A loaded program shows as a prompt-like line, e.g. "SYS:\> prog loaded...".
        this.console.append( "SYS:\\> " + progName );
        console.append( " loaded..." );
        // Buttons open once a program is loaded. Create EXE is also gated by assembler
        // availability.
        this.enableButtons( true );
    }

    private void updateWriteOutput() {

        Vector< Integer > res = null;
        // Each value becomes its own "> " line; values 3 and 7 append "\n> 3\n> 7".
        res = this.model.getValue();
        // These appends, and the ones in updateMachineFinished and updateWriteInfo, lock on the
        // view, so two of them never run at the same time.
        synchronized( this )
        {
            String line = "";

            for( Integer x : res )
                line = line + "\n" + "> " + x;
            this.console.append( line );
        }
        this.console.refresh();
    }

    private void updateMachineFinished() {

        synchronized( this )
        {
            this.console.append( "\n> finished ..." );
            // Undoes the disabling the controller does before queuing a run.
            this.enableButtons( true );
        }
    }

    private void updateGetInput( String currentState ) {

        // The controller owns the input dialog, so the request is passed on to it.
        runCodeControl.update( currentState );
    }

    private void updateWriteInfo() {

        Vector< Info > res = this.model.getAssemblerMessage();
        // AssemblerRunning messages show only as progress dots. Every other type goes on a new "> "
        // line.
        synchronized( this )
        {
            for( Info x : res )
            {
                // AssemblerRunning messages are shown as a progress dot only
                if( x.getType() == Info.AssemblerRunning )
                {
                    this.console.append( "." );
                }
                else
                {
                    this.console.append( "\n> " + x.getInfo() );
                }
            }
        }

        this.console.refresh();
    }

    private void updateExeCreated() {

        // Undoes the disabling the controller does before queuing the EXE job.
        this.enableButtons( true );
    }

    public void enableButtons( boolean enable ) {

        this.enableButtonRun( enable );
        this.enableButtonDebug( enable );
        this.enableButtonCreateExe( enable );
        this.enableButtonBack( enable );
    }

    public void enableButtonCreateExe( boolean enable ) {

        // Enabling leaves Create EXE off when the model reports no assembler.
        if( enable )
            this.btnCreateExe.setEnabled( this.model.assemblerAvailable() );
        else
            this.btnCreateExe.setEnabled( false );
    }

    public void enableButtonRun( boolean enable ) {

        this.btnRun.setEnabled( enable );
    }

    public void enableButtonDebug( boolean enable ) {

        this.btnDebug.setEnabled( enable );
    }

    public void enableButtonBack( boolean enable ) {

        this.btnBack.setEnabled( enable );
    }
}
