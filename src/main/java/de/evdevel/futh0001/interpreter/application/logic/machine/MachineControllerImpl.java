package de.evdevel.futh0001.interpreter.application.logic.machine;

import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;
import de.evdevel.futh0001.interpreter.application.logic.state.BreakPointReached;
import de.evdevel.futh0001.interpreter.application.logic.state.DebuggerInitialized;
import de.evdevel.futh0001.interpreter.application.logic.state.GetInput;
import de.evdevel.futh0001.interpreter.application.logic.state.MachineFinished;
import de.evdevel.futh0001.interpreter.application.logic.state.MachineRunning;
import de.evdevel.futh0001.interpreter.application.logic.state.Machine_Error;
import de.evdevel.futh0001.interpreter.application.logic.state.WriteOutput;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Semaphore;

/**
 * Implementation of the Machine Interface.
 * 
 * Provided functionality
 * - I/O-callback
 */
class MachineControllerImpl implements Machine.MachineController {

  private MachineImpl machine;
  private Machine.MachineCallback interpreter;
  private Thread runner;
  private int inputValue;
  private Vector<Integer> outputValue;
  /**
   * Starts at zero permits so read blocks until setValue releases one.
   */
  private Semaphore semaphoreWaitForInput;
  /**
   * One permit gates the machine: print takes it and keeps it until getValue releases it, so
   * finished, breakPointReached, read and step wait until pending output has been collected.
   */
  private Semaphore semFinishAllowed;
  private Object readMonitor = new Object();

  private void init() {
    outputValue = null;
    semaphoreWaitForInput = new Semaphore(0);
    semFinishAllowed = new Semaphore(1);
    readMonitor = new Object();
    machine.reset(this);
  }

  public MachineControllerImpl(Machine.MachineCallback interpreter, MachineImpl m) {
    this.interpreter = interpreter;
    this.machine = m;
  }

  @Override
  public String getProgName() {
    return machine.getName();
  }

  @Override
  public void stop() {
    if (runner != null) {
      machine.stopRunning();
      runner.interrupt(); // Wakes a runner that waits for input in read
      try {
        runner.join();  // Wait until the execution of the machine is finished
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void toggleBreakPoint(ICmd cmd) {
    machine.toggleBreakPoint((Cmd) cmd);
  }

  @Override
  public void runProg() {
    if (!(interpreter.getState() instanceof BreakPointReached)) {
      // Resuming from a breakpoint must keep stack, data and code pointer, so reset is skipped
      // only in that state.
      init(); // Initialisation if executed from another state than BreakPointReached
    }
    runner = new Thread(machine);
    runner.start();
  }

  public void breakPointReached() {
    try {
      // Acquire then release at once: only waits for a pending output to be taken, it holds
      // nothing afterwards.
      semFinishAllowed.acquire(); // Semaphore to secure that breakPointReached is
      // only reached one time after a break point
      semFinishAllowed.release();
    } catch (InterruptedException e) {
      // If this Exception is thrown we have critical error
      // (TODO this should be handle)
    }
    if (machine.errorOccured()) {
      interpreter.setState(new Machine_Error(machine.getError())); // Error is
      // reached
    } else {
      interpreter.setState(BreakPointReached.mkBreakPointReached()); // Default
      // case current
      // position in
      // the program
      // is needed
      // from machine
    }
  }

  /**
   * Event forwards to Interpreter so it can handle it
   */
  public void finished() {
    try {
      semFinishAllowed.acquire(); // Semaphore to secure that the machine is set
      // in MachineFinished only if it isn't already done
      // -> only on time reached
      semFinishAllowed.release();
      if (machine.errorOccured()) {
        interpreter.setState(new Machine_Error(machine.getError())); // Error is
        // reached
      } else {
        interpreter.setState(MachineFinished.mkMachineFinished()); // Machine
        // finished
        // without error
      }
    } catch (InterruptedException e) {
      // If this Exception is thrown we have critical error
      // (TODO this should be handle)
    }
  }

  /**
   * Event forwards to Interpreter so it can handle it
   */
  public int read() {
    try {
      semFinishAllowed.acquire(); // Semaphore to secure that after the machine
      // is set in GetInput only the input can be
      // processed by machine
      interpreter.setState(GetInput.mkGetInput()); // Read achieved
      // -> Requested
      // state from
      // user
    } catch (InterruptedException e) {
      // If this Exception is thrown we have critical error
      // (TODO this should be handle)
    }
    // Released before waiting for input so getValue and other events are not blocked while the
    // user types.
    semFinishAllowed.release();
    int value = 0;
    try {
      semaphoreWaitForInput.acquire(); // Block machine only on reads from
      // outside through a semaphore
      value = inputValue;
    } catch (InterruptedException e) {
      // Interruption while waiting for input ends the run with a STOPPEDUNEXPECTEDLY error and
      // returns 0.
      machine.stopRunning(); // Stop machine
      interpreter.setState(new Machine_Error(machine.getError())); // Set
      // interpreter state to error
    }
    // Set even after an interruption, so the error state just set is replaced by MachineRunning.
    interpreter.setState(MachineRunning.mkMachineRunning());
    return value;
  }

  /**
   * Event forwards to Interpreter so it can handle it
   */
  public void print(int x) {
    synchronized (readMonitor) {
      // Only the first value of a batch takes the permit and announces WriteOutput; later prints
      // just append until getValue empties the buffer.
      if (outputValue == null) {
        outputValue = new Vector<Integer>();
        try {
          semFinishAllowed.acquire(); // Semaphore to secure that the machine
          // is set in WriteOutput only if it isn't
          // already done -> receiver can process
          // the value
          outputValue.add(x);
          interpreter.setState(WriteOutput.mkWriteOutput());
        } catch (InterruptedException e) {
          machine.stopRunning(); // Stop machine
          interpreter.setState(new Machine_Error(machine.getError())); // Set
          // interpreter state to error
        }
      } else {
        outputValue.add(x);
      }

    }
  }

  /**
   * Reset output buffer and unlock machine
   */
  @Override
  public Vector<Integer> getValue() {
    Vector<Integer> result;
    synchronized (readMonitor) {
      result = outputValue;
      outputValue = null;
      // Releases the permit taken by the first print; a call with no pending output adds an extra
      // permit.
      semFinishAllowed.release(); // Release semaphore to allow the machine to
      // continue
    }
    return result;
  }

  /**
   * Saves input value and unlock machine
   */
  @Override
  public void setValue(int val) {
    inputValue = val;
    semaphoreWaitForInput.release(); // Release semaphore to allow the machine to
    // continue
  }

  /**
   * Generic commands of the machine
   */
  @Override
  public Vector<ICmd> getCommands() {
    Vector<ICmd> cmds = new Vector<ICmd>();
    Iterator<Cmd> iter = machine.programIterator();
    while (iter.hasNext()) {
      cmds.add(iter.next());
    }
    return cmds;
  }

  /**
   * Generic variables (data segment) of the machine
   */
  @Override
  public Vector<IData> getVariables() {
    Vector<IData> vars = new Vector<IData>();
    Iterator<DataAllocation> iter = machine.storageIterator();
    while (iter.hasNext()) {
      vars.add(iter.next());
    }
    return vars;
  }

  /**
   * Content of the data segment of the machine
   */
  @Override
  public int[] getVariableValues() {
    return machine.getVariableValues();
  }

  /**
   * Content of the stack of the machine
   */
  @Override
  public int[] getStack() {
    return machine.getStack();
  }

  /**
   * Index of source code which commands an operation
   */
  @Override
  public int getLastCodePos() {
    return machine.getLastCodePos();
  }

  /**
   * Index of source code which commands the next operation
   */
  @Override
  public int getCurrentCodePos() {
    return machine.getCurrentCodePos();
  }

  @Override
  public void setDebugMode() {
    // Reset before enabling debug mode so the debugger always starts from code position 0 with an
    // empty stack.
    init();
    machine.enableDebugger(true);
    interpreter.setState(DebuggerInitialized.mkDebuggerInitialized()); // Debug
    // mode
    // enabled
  }

  @Override
  public void step() {
    // Runs on the caller's thread, unlike runProg, so print and read callbacks happen
    // synchronously here.
    machine.singleStep();
    // Wait until a pending output has been taken by the receiver
    try {
      semFinishAllowed.acquire();
      semFinishAllowed.release();
    } catch (InterruptedException e) {
      // If this Exception is thrown we have critical error
      // (TODO this should be handle)
    }
  }
}
