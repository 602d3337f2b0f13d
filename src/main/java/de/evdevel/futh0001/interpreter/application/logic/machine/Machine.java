package de.evdevel.futh0001.interpreter.application.logic.machine;

import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.AbstractMachine;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState;

import java.util.Vector;

/**
 * Factory interface of the machine package.
 * Through the factory you can get a MachineController which is tight to an interpreter state. A MachineController
 * gives you access functionality of the machine. 
 * 
 */
public interface Machine {

  /**
   * Single shared factory, so every caller sees the same table of machines per path.
   */
  public static final Factory factory = new MachineFactory();

  interface Factory {

    /**
     * Gets Machine of the file at the specified path.
     * If a machine exists for the file, this machine is returned. Otherwise a new one is created.
     * @param path to the file
     * @param skeepExisting forces to create a new machine even if a machine exists for this file.
     * @return IMachine in order to pass the machine to the compiler
     */
    public IMachine getMachine(String path, boolean skeepExisting);

    /**
     * Creates a new machine controller
     * 
     * @param interpreter the state is tight to if the machine controller is not be used by other interpreter states
     * @return MachineController
     */
    public MachineController getNewMachineController(MachineCallback interpreter);
  }

  interface MachineCallback {

    /**
     * Called from the machine's runner thread, not only from the caller's thread, so
     * implementations must tolerate cross-thread updates.
     */
    public void setState(InterpreterState state);

    public InterpreterState getState();
  }

  interface MachineController {

    public String getProgName();

    public Vector<ICmd> getCommands();

    public Vector<IData> getVariables();

    public void runProg();

    public void step();

    public void stop();

    public void setDebugMode();

    public void toggleBreakPoint(ICmd cmd);

    /**
     * Returns all values printed since the last call, or null if none; calling it also lets a
     * machine blocked on output continue.
     */
    public Vector<Integer> getValue();

    /**
     * Supplies the value for a pending read and unblocks the machine; a call with no pending read
     * is kept for the next read.
     */
    public void setValue(int val);

    /**
     * Returns the live data segment array, so later execution changes what the caller sees.
     */
    public int[] getVariableValues();

    /**
     * Index of source code which commands an operation
     * 
     * @return index of source code
     */
    public int getLastCodePos();

    /**
     * Index of source code which commands the next operation
     * 
     * @return index of source code
     */
    public int getCurrentCodePos();

    /**
     * Contents of the virtual stack of the machine
     * 
     * @return the stack format of the machine
     */
    public int[] getStack();
  }

  /**
   * Build order: init first, since addCmdOrArg writes into the arrays init allocates and fails on
   * more than codeCount calls.
   */
  interface IMachine {

    /**
     * Inits the machine with the provided code length and size of the data segment
     * 
     * @param codeCount
     * @param max_var
     */
    void init(int codeCount, int max_var);

    /**
     * Abstract representation of the source code with data segment
     * 
     * @param abstractMachine
     */
    void setAbstractMachine(AbstractMachine abstractMachine);

    /**
     * Adds instruction or argument of an instruction to machine.
     * 
     * @param instructionOrArg instruction or it argument
     * @param abstractCodeIndex index of source code which commands this instruction
     */
    void addCmdOrArg(int instructionOrArg, int abstractCodeIndex);

  }
}
