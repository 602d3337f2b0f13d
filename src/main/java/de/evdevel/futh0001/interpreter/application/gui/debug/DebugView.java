/*
 * Shows a loaded program for step-by-step debugging: a code table with breakpoint checkboxes, a
 * console, a variable tree and a stack view, plus Create EXE, Step, Continue and Back buttons.
 * MainFrame calls update with a state name on the display thread. update routes it to a handler
 * that reads the model and refreshes the widgets, and unknown states only refresh the console.
 * initData fills the table and tree once per program, guarded by initialized; deleteAll clears
 * that flag so the next DebuggerInitialized or Machine_Error reloads them. Button clicks go to
 * DebugCodeControl, which queues jobs and calls back enableButtons, updateText and getCode.
 */
package de.evdevel.futh0001.interpreter.application.gui.debug;

import de.evdevel.futh0001.interpreter.application.gui.runcode.RunCodeView;
import de.evdevel.futh0001.interpreter.application.gui.util.Code;
import de.evdevel.futh0001.interpreter.application.gui.util.Console;
import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.Stack;
import de.evdevel.futh0001.interpreter.application.gui.util.StorageTree;
import de.evdevel.futh0001.interpreter.application.gui.util.Util;
import de.evdevel.futh0001.interpreter.application.gui.util.View;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.logic.IModel;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.error.Info;
import de.evdevel.futh0001.interpreter.application.logic.error.MachineError;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * The Debug view
 * @category UI
 */
public class DebugView extends View {
    
  private RunCodeView normalCodeView;
  private DebugCodeControl debugCodeControl;
  private  Console console;
  private StorageTree dataTree;
  private Stack stack;
  private Code codeTable;
  private Composite compositeStep;
  private Composite composite_Data_Stack;
  private Composite compositeCreate;
  private SashForm sashForm_1;
  private SashForm sashForm_2;
  private SashForm sashForm;
  private Button btnStep;
  private Button btnContinue;
  private Button btnBack;
  private Button btnCreateExe;
  private String progName;
  /**
   * True once initData has loaded this program's commands and variables, and reset by deleteAll
   * from MainFrame and the Back command.
   */
  private boolean initialized = false;
  private Composite composite;
  
  /**
   * Create the view
   *
   * @param parent The parent control
   * @param style The control's style
   * @param m The model
   */
  public DebugView(Composite parent, int style, IModel m, IWorkerQueue<Job> q, RunCodeView v) {
    
    // The given style is ignored, and the view always uses a border.
    super(parent, SWT.BORDER, m);
    
    this.normalCodeView = v;
    this.debugCodeControl = new DebugCodeControl(q, parent.getShell(), m, this);

    this.setLayout(new GridLayout(1, false));

    // The order of these calls sets the vertical order in the one-column grid: the Create EXE bar
    // on top, then the main panel, then the step bar. initContent needs all buttons to exist.
    this.initCreatePanel();
    this.initMainPanel();
    this.initStepPanel();
    this.initContent();
  }
  
  private void initMainPanel() {
    sashForm_1 = new SashForm(this, SWT.NONE);
    sashForm_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    
    this.codeTable = new Code(sashForm_1, SWT.BORDER, null, debugCodeControl);

    sashForm_2 = new SashForm(sashForm_1, SWT.NONE);
    console = new Console(sashForm_2, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1) );
    
    composite_Data_Stack = new Composite(sashForm_2, SWT.NONE);
    composite_Data_Stack.setLayout(new FillLayout(SWT.HORIZONTAL));
    
  
    
    sashForm = new SashForm(composite_Data_Stack, SWT.VERTICAL | SWT.SMOOTH);
    dataTree = new StorageTree(sashForm, SWT.NONE, null);
    stack = new Stack(sashForm, SWT.NONE, null);
    
    // Weights are relative: the console takes 25 of 35 parts of the right side, and the right side
    // takes 25 of 35 parts of the width next to the code table.
    sashForm_2.setWeights(new int[] {25, 10});
    sashForm_1.setWeights(new int[] {10, 25});

  }

  private void initCreatePanel() {
    this.compositeCreate =  new Composite(this, SWT.BORDER);
    this.compositeCreate.setBackground(Util.backgroundColor());
    this.compositeCreate.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
    this.compositeCreate.setLayout(new GridLayout(1, false));
    
    this.btnCreateExe = new Button(this.compositeCreate, SWT.NONE);
    this.btnCreateExe.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 1, 1));
  }
  
  
  /**
   * initiates the step panel with the step, continue and back buttons
   *  
   */
  private void initStepPanel() {

    this.compositeStep =  new Composite(this, SWT.BORDER);
    this.compositeStep.setBackground(Util.backgroundColor());
    this.compositeStep.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
    this.compositeStep.setLayout(new GridLayout(3, false));
    
    // Step sits alone in an inner composite with no layout, so initContent can size it by hand to
    // match Continue.
    this.composite = new Composite(this.compositeStep, SWT.NONE);
    
    this.btnStep = new Button(this.composite, SWT.NONE);
    this.btnStep.setLocation(0, 0); 
    
    this.btnContinue = new Button(this.compositeStep, SWT.NONE);
    
    this.btnBack = new Button(this.compositeStep, SWT.NONE);
    this.btnBack.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 1, 1));
    
  }
  
  private void initContent() {
  
    this.btnStep.setText("Step");
    this.debugCodeControl.addCMD(this.btnStep, "Step");
    
    this.btnStep.addMouseListener(debugCodeControl);
    
    this.btnContinue.setText("Continue");
    this.debugCodeControl.addCMD(this.btnContinue, "Continue");
    
    this.btnContinue.addMouseListener(debugCodeControl);

    this.btnBack.setText("Back to Loader");
    this.debugCodeControl.addCMD(this.btnBack, "Back");
    this.btnBack.addMouseListener(debugCodeControl);
    
    this.btnCreateExe.setText("Create EXE");
    this.debugCodeControl.addCMD(this.btnCreateExe, "Exe");
    // Create EXE starts disabled, and only ExeCreated, MachineFinished or enableButtons(true) can
    // turn it on, each only when the assembler is available.
    this.btnCreateExe.setEnabled(false);
    this.btnCreateExe.addMouseListener(debugCodeControl);
    
    this.pack();
    
    // Set both buttons to the same size.
    this.btnStep.setSize(this.btnContinue.getSize());
    // Packed again so the inner composite's size follows the resized Step button.
    this.pack();

    console.clear();

  }
  
  
  public void enableButtons(boolean enable) {
    this.btnBack.setEnabled(enable);
    this.btnContinue.setEnabled(enable);
    this.btnStep.setEnabled(enable);
    this.enableButtonCreateExe(enable);
  }
  
  public void enableButtonCreateExe(boolean enable) {
    if (enable) {
      // Enabling always goes through model.assemblerAvailable, so a request to enable may still
      // leave the button off.
      this.btnCreateExe.setEnabled(this.model.assemblerAvailable());
    } else {
      this.btnCreateExe.setEnabled(false);
    }
  }

  public void deleteText() {
    this.console.clear();
  }
  
  
  public void updateText(String text) {
    this.console.append(text);
    this.console.refresh();
  }
  
  public Code getCode() {
    return this.codeTable;
  }
  
  @Override
  protected void checkSubclass() {
    // Allow subclassing of SWT components
  }

  @Override
  public void update(String currentState) {
    
    if (currentState.equals("DebuggerInitialized")) {
      this.updateDebuggerInitalized();
    }

    else if (currentState.equals("Machine_Error")) {
      this.updateMachineError();
    }

    else if (currentState.equals("WriteOutput")) {
      this.updateWriteOutput();
    }

    else if (currentState.equals("GetInput")) {
      this.updateGetInput(currentState);
      
    } else if (currentState.equals("WriteInfo")) {
      this.updateWriteInfo();
      
    } else if (currentState.equals("BreakPointReached")) {
      this.updateBreakPointReached();
    } else if (currentState.equals("ExeCreated")) {
      this.updateExeCreated();
    } else if (currentState.equals("MachineFinished")) {
      this.updateMachineFinished();
    } else {
      this.console.refresh();
    }
  }

  
  private void updateDebuggerInitalized() {
    
    // When initialized is still true, the code table, variables and console are kept, and only the
    // buttons, the cleared stack and the highlight are reset.
    if (!this.initialized) {
      this.initData();
      this.deleteText();
      this.progName = model.getProgName();
      
      this.console.append("SYS:\\> " + progName);
      this.console.append(" loaded...");
    }
    // Undoes the Redo label set on error or finish.
    this.btnStep.setText("Step");
    this.btnContinue.setEnabled(true);
    this.btnStep.setEnabled(true);
    this.btnBack.setEnabled(true);
    this.btnCreateExe.setEnabled(false);
    
    this.stack.setStack(null);
    
    this.codeTable.highlight(model.getCurrentCodePos());
    this.console.refresh();

  }

  private void updateMachineError() {
    
    // Expected to be a MachineError whenever this state is shown; it supplies the failing
    // instruction for the highlight.
    MachineError error = (MachineError) model.getErrorMessage();
    
    this.btnStep.setText("Redo");
    this.btnBack.forceFocus();
    this.btnContinue.setEnabled(false);
    this.btnCreateExe.setEnabled(false);
    
    // When the table is not yet loaded, as when a normal run fails, the run view's console text is
    // copied over so the output so far stays visible.
    if (!this.initialized) {
      this.initData();
      console.clear();
      console.append(this.normalCodeView.getConsole().getText());
    }

    console.append("\n> Machine Failed: ");
    console.append(error.toString());

    codeTable.highlight(error.getInstruction());
    
    this.dataTree.setValue(this.model.getVariableValues());
    
    this.stack.setStack(this.model.getStack());
    
    this.console.refresh();
    
  }
  
  private void updateWriteOutput() {
    
    // Each value becomes its own line: values 3 and 7 append "\n> 3\n> 7".
    Vector<Integer> res = this.model.getValue();
    
    synchronized(this){
      String line = "";
      for(Integer x : res) {
        line += "\n> " + x;
      }
      this.console.append(line);
    }
    
    this.console.refresh();
  }

  private void updateGetInput(String currentState) {
    
    this.codeTable.highlight(model.getCurrentCodePos());
    
    this.dataTree.setValue(this.model.getVariableValues());
    
    this.stack.setStack(this.model.getStack());
    
    // Highlight, variables and stack are refreshed before the controller opens its blocking input
    // dialog, so the user sees the current position while answering.
    this.debugCodeControl.update(currentState);
    
    this.console.refresh();

  }

  private void updateWriteInfo() {
    Vector<Info> res = model.getAssemblerMessage();
    
    synchronized(this){
      
      for(Info x : res) {
        // AssemblerRunning infos print as progress dots on the same line; all others go on a new
        // line.
        if (x.getType() == Info.AssemblerRunning) {
          // point
          console.append(".");
        } else {
          console.append("\n> " + x.getInfo());
        }
      }
      
    }
    
    this.console.refresh();
  }
  
  private void updateBreakPointReached() {
    
    this.codeTable.highlight(model.getCurrentCodePos());
    
    this.dataTree.setValue(this.model.getVariableValues());
    
    this.stack.setStack(this.model.getStack());
    
    this.console.refresh();
  }
  
  private void updateExeCreated() {
    // assembling ist finished
    this.btnCreateExe.setEnabled(this.model.assemblerAvailable());
    
    // Continue keeps its state, and only Step and Back come back after enableButtons(false) in the
    // Exe command.
    this.btnStep.setEnabled(true);
    this.btnBack.setEnabled(true);
    
    this.console.refresh();
  }

  private void updateMachineFinished() {
    
    synchronized(this){
      console.append("\n> finished ...");
    }
    
    // After finishing, Step reads Redo and Continue stays off until the next DebuggerInitialized
    // resets them.
    this.btnStep.setText("Redo");
    this.btnContinue.setEnabled(false);
    this.btnCreateExe.setEnabled(this.model.assemblerAvailable());
    this.btnBack.forceFocus();
    
    this.dataTree.setValue(this.model.getVariableValues());     

    // Highlights model.getLastCodePos instead of the current position used by the other handlers.
    codeTable.highlight(model.getLastCodePos());
    
    this.stack.setStack(this.model.getStack());
    
    this.console.refresh();
    
  }
  
  public void deleteAll() {
    // Only clears the flag; the table and tree are rebuilt and the console is cleared on the next
    // DebuggerInitialized, or on a Machine_Error.
    initialized = false;
  }
  
  private void initData() {
    Vector<ICmd> cmds = this.model.getCommands();
    Vector<IData> vars = this.model.getVariables();
    int[] val = this.model.getVariableValues();
    
    this.codeTable.setCode(cmds);
    this.dataTree.setVariables(vars);
    this.dataTree.setValue(val);
    initialized = true;
    
    // The stack view starts empty for a newly loaded program.
    this.stack.setStack(null);
  }
}
