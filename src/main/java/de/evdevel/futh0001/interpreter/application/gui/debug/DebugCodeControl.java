/*
 * Turns debug-view button commands into jobs on the shared worker queue, answers the model's input
 * requests with a modal dialog, and toggles breakpoints when a code row's checkbox changes. action
 * receives the command strings that DebugView registers with addCMD: Back, Continue, Step and Exe.
 */
package de.evdevel.futh0001.interpreter.application.gui.debug;

import de.evdevel.futh0001.interpreter.application.gui.util.CmdMapper;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.InputValueDialog;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobBackToLoader;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobCreateExe;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobRunProg;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.JobStep;
import de.evdevel.futh0001.interpreter.application.logic.IModel;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * The controller of the debug view
 *
 */
public class DebugCodeControl extends CmdMapper implements Listener {
 
  private IWorkerQueue<Job> queue;
  private InputValueDialog ivD;
  private Integer result;
  private DebugView myView;
  private FileDialog fd;
  private IModel model;
  
  public DebugCodeControl(IWorkerQueue<Job> jobQueue, Shell shell, IModel m, DebugView view) {
    super();
    model = m;
    queue = jobQueue;
    myView = view;
    
    ivD = new InputValueDialog(shell,  SWT.NONE, false);
    fd = new FileDialog(shell, SWT.SAVE);
    
    this.initFd();
  }
  
  private void initFd() {
    
         
    this.fd.setText("Create EXE");
    String[] filterExt = { "*.exe", "*.*" };
    
    this.fd.setFilterPath(System.getProperty("user.dir"));

    this.fd.setFilterExtensions(filterExt);
  }
  
  
  /* (non-Javadoc)
   * @see de.evdevel.futh0001.interpreter.application.gui.util.CmdMapper#action(java.lang.String)
   */
  @Override
  protected void action(String cmd) {
    // The view is marked for reload before leaving, so the next DebuggerInitialized reloads code
    // and variables.
    if (cmd.equals("Back")) {
      this.myView.deleteAll();
      queue.put(new JobBackToLoader(model));
    } 
    else if (cmd.equals("Continue")) {
      
      // Create EXE is switched off while the program runs, and DebugView turns it back on at
      // ExeCreated or MachineFinished.
      myView.enableButtonCreateExe(false);
      queue.put(new JobRunProg(model));
    }
    else if (cmd.equals("Step")) {
      
      myView.enableButtonCreateExe(false);
      queue.put(new JobStep(model));
    }
    else if(cmd.equals("Exe")) {
      
      
      String selectedFile = fd.open();
      if (selectedFile == null) {
        // User has cancelled the action
        return;
      } 

      // All buttons stay off while the executable is built, and updateExeCreated turns Step, Back
      // and Create EXE back on.
      myView.enableButtons(false);
      queue.put(new JobCreateExe(model, selectedFile));
    }
  }
  
  public void update(String stateName) {
    if(stateName.equals("GetInput")) {
      myView.enableButtons(false);
      // The dialog blocks, and a cancelled dialog gives null, which is sent to the model as 0, so
      // a cancel echoes "<< 0".
      result = (Integer) ivD.open();
      if (result == null) {
        result = 0;
      }
      
      myView.updateText("\n<< " + result);
      
      myView.enableButtons(true);
      model.setValue(result);
    }
  }
  
  public void handleEvent(Event event) {
    // Only checkbox clicks count; the row index maps to the command whose breakpoint is flipped,
    // so each click toggles the breakpoint rather than setting it.
    if (event.detail == SWT.CHECK) {
      int i = myView.getCode().getIndex((TableItem) event.item);
      ICmd cmd = myView.getCode().getComand(i);
      model.toggleBreakPoint(cmd);
    }
  }
}
