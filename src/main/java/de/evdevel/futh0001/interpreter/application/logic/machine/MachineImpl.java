package de.evdevel.futh0001.interpreter.application.logic.machine;

import de.evdevel.futh0001.interpreter.application.logic.common.Instruction;
import de.evdevel.futh0001.interpreter.application.logic.error.MachineError;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.AbstractMachine;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Instance of a machine
 */
public class MachineImpl implements Machine.IMachine, Runnable {
  private String name;
  private AbstractMachine abstractMachine;
  private MachineControllerImpl ioCallback;
  private Stack stack;
  private int dataSize;
  private int[] data;
  private int codeP;
  private int errorCodeP;
  private boolean[] breakPoint;
  private int[] code;
  private Integer addr;
  private Integer value;
  private int[] codeMapper;
  private int codeCount;
  private int error;
  private boolean stackErrorOccured;
  private boolean errorOccured;
  public static final int STACKOVERFLOW = 1; // Error type for stack underflow
  public static final int DIVISIONBYZERO = 2; // Error type for division by
  // zero
  public static final int ADDRESSOUTOFRANGE = 3; // Error type for access to
  // data segment
  public static final int JUMPTARGETOUTOFRANGE = 4; // Error type for jumps
  // outside the code
  public static final int STOPPEDUNEXPECTEDLY = 5;
  private volatile boolean stop;
  private boolean debug;

  /**
   * Constructor
   * 
   * @param path to the source code of the program to be interpreted
   */
  public MachineImpl(String path) {
    this.stack = new Stack();
    this.stop = false;
    this.debug = false;
    this.errorCodeP = 0;
    this.codeCount = 0;
    this.codeP = 0;
    this.addr = null;
    this.value = null;
    this.error = 0;
    this.stackErrorOccured = false;
    this.errorOccured = false;
    // Both separators become ':' so the last segment is the file name, e.g. "src/prog.txt" gives
    // "prog.txt".
    String winPath = path.replace('\\', ':');
    String unixPath = winPath.replace('/', ':');
    String splitedPath[] = unixPath.split(":");
    name = splitedPath[splitedPath.length - 1];
  }

  /**
   * Returns the error of the execution of the machine
   * 
   * @return error is not already solved, otherwise null
   */
  public MachineError getError() {
    if (errorOccured) {
      // codeMapper turns the failing code index into the source position, so the error points at
      // source, not byte code.
      return new MachineError(error, codeMapper[errorCodeP]);
    } else {
      return null;
    }
  }

  /**
   * Question whether an execution error occured
   * 
   * @return true if an execution error occured
   */
  public boolean errorOccured() {
    return errorOccured;
  }

  /**
   * Returns the name of the program which is executed by this machine
   * 
   * @return name of the program
   */
  public String getName() {
    return name;
  }

  @Override
  /**
   * Executes runToEnd if debug mode is off, otherwise runToBreakPoint
   */
  public void run() {
    if (debug) {
      runToBreakPoint();
    } else {
      runToEnd();
    }
  }

  /**
   * Runs the interpreter until the program is terminated
   */
  public void runToEnd() {

    // Normal run mode of the machine
    while (!stop) {
      // Get operation code and execute it
      step();
    }
    if (stackErrorOccured) {
      error = stack.getError();
      errorOccured = true;
    }
    ioCallback.finished();
  }

  /**
   * Runs the interpreter to the next breakpoint
   */
  public void runToBreakPoint() {
    // Run mode of the machine with break point support
    boolean breakPointReached = false;
    while (!stop && !breakPointReached) {
      step();
      // Checks the breakpoint of the instruction about to run next, so a run stops before a marked
      // instruction, not after.
      breakPointReached = breakPoint[codeP];
    }
    if (stackErrorOccured) {
      error = stack.getError();
      errorOccured = true;
    }
    if (stop) {
      // Inform IO-handler that the machine is finished
      ioCallback.finished();
    } else {
      ioCallback.breakPointReached();
    }
  }

  public void stopRunning() {
    // Marks the run as failed, so a stopped machine reports STOPPEDUNEXPECTEDLY through getError.
    errorOccured = true; // TODO not really an error. Modeling to be improved
    error = STOPPEDUNEXPECTEDLY;
    stop = true;
  }

  /**
   * Executes next step and breaks after it (if execution is not finished)
   */
  public void singleStep() {
    // Stepping mode of the machine with break point support
    step();
    if (stackErrorOccured) {
      error = stack.getError();
      errorOccured = true;
    }
    if (stop) {
      // Inform IO handler that the machine is finished
      ioCallback.finished();
    } else {
      ioCallback.breakPointReached();
    }
  }

  public boolean hasStoped() {
    return stop;
  }

  private void step() {
    // Kept before codeP moves so errors and getLastCodePos refer to the instruction just executed.
    errorCodeP = codeP;
    // Execute operation code instruction
    switch (code[codeP]) {
      case Instruction.ADD:
        // Stack errors are recorded separately; their code is copied from the stack once the run
        // loop ends.
        stop |= stackErrorOccured = stack.add();
        break;
      case Instruction.SUB:
        stop |= stackErrorOccured = stack.sub();
        break;
      case Instruction.MUL:
        stop |= stackErrorOccured = stack.mul();
        break;
      case Instruction.DIV:
        stop |= stackErrorOccured = stack.div();
        break;
      case Instruction.LES:
        stop |= stackErrorOccured = stack.les();
        break;
      case Instruction.EQU:
        stop |= stackErrorOccured = stack.equ();
        break;
      case Instruction.AND:
        stop |= stackErrorOccured = stack.and();
        break;
      case Instruction.NOT:
        stop |= stackErrorOccured = stack.not();
        break;
      case Instruction.STR:
        // These helpers set the error flag directly; with stop OR-ed, a failing instruction ends
        // the loop but a success does not clear stop.
        stop |= errorOccured = str();
        break;
      case Instruction.PRI:
        stop |= errorOccured = pri();
        break;
      case Instruction.REA:
        stop |= errorOccured = rea();
        break;
      case Instruction.NOP:
        break; // NO-OP
      case Instruction.STP:
        stop = true;
        break;
      case Instruction.LV:
        stop |= errorOccured = lv();
        break;
      case Instruction.LA:
        stop |= errorOccured = lalc();
        break;
      case Instruction.LC:
        stop |= errorOccured = lalc();
        break; // LALC-operation code has to operations to load address and
      // value on the stack
      case Instruction.JMP:
        stop |= errorOccured = jmp();
        break;
      case Instruction.JIN:
        stop |= errorOccured = jin();
        break;
      // Unknown opcodes end the run silently, without an error.
      default:
        stop = true;
        break;
    }
    // Always advances, so handlers that read an argument leave codeP on that argument and jump
    // targets subtract 1.
    codeP++;
  }

  /**
   * Toggles breakpoint
   * 
   * If breakpoint is disabled, it is enabled. If breakpoint is enabled, it is disabled.
   */
  public void toggleBreakPoint(Cmd cmd) {
    int idx = cmd.getCodeIndex();
    // Indexed by code position; breakPoint has one extra slot so runToBreakPoint can read it after
    // the last instruction.
    breakPoint[idx] = !breakPoint[idx];
  }

  /**
   * OperationCode: JMP
   */
 
  private boolean jmp() {
    codeP++;
    // TODO case of jumping on an address out of the range of the code (not
    // possible because byte code is correct by
    // design)
    codeP = code[codeP] - 1;
    return false;
  }

  /**
   * OperationCode: JIN
   */
  private boolean jin() {
    // Jump only if top of the stack is equals 0
    if ((stackErrorOccured = (value = stack.pop()) == null)) {
      return true;
    } else {
      codeP++;
      // Jumps when the popped value is 0; otherwise skips the target argument and falls through.
      if (value == 0) {
        // TODO case of jumping on an address out of the range of the code (not
        // possible because byte code is correct
        // by design)
        codeP = code[codeP] - 1;
      }
    }
    return false;
  }

  /**
   * OperationCode: LALC
   */
  private boolean lalc() {
    codeP++;
    // Pushes the literal argument after the opcode.
    stack.push(code[codeP]);
    return false;
  }

  /**
   * OperationCode: STR
   */
  private boolean str() {
    // Get address and argument (value) and store argument at address in data
    // segment of machine
    if ((stackErrorOccured = (addr = stack.pop()) == null || (value = stack.pop()) == null)) {
      // Stack error occured
      return true;
    } else if (data.length > addr && addr >= 0) {
      data[addr] = value;
      return false;
    } else {
      error = ADDRESSOUTOFRANGE;
      // Array index out of range
      return true;
    }
  }

  /**
   * OperationCode: PRI
   */
  private boolean pri() {
    // Get argument and print it on an output stream
    if ((stackErrorOccured = (value = stack.pop()) == null)) {
      // Stack error occured
      return true;
    } else {
      ioCallback.print(value);
    }
    return false;
  }

  /**
   * OperationCode: REA
   */
  private boolean rea() {
    // Blocks the machine thread until setValue supplies input.
    stack.push(ioCallback.read());
    return false;
  }

  /**
   * OperationCode: LV
   */
  private boolean lv() {
    // Get address (argument) to read data segment and push it on the stack of
    // the machine
    if ((stackErrorOccured = (addr = stack.pop()) == null)) {
      // Stack error occured
      return true;
    } else if (data.length > addr && addr >= 0) {
      stack.push(data[addr]);
      return false;
    } else {
      error = ADDRESSOUTOFRANGE;
      // Array index out of range
      return true;
    }
  }

  /**
   * Inits the machine with the provided code length and size of the data segment
   * 
   * @param codeCount Length of the code
   * @param dataSize Size of the data segment
   */
  @Override
  public void init(int codeCount, int dataSize) {
    code = new int[codeCount];
    // One extra slot so breakPoint[codeP] stays valid when codeP reaches codeCount after the last
    // instruction.
    breakPoint = new boolean[codeCount + 1];
    codeMapper = new int[codeCount];
    this.dataSize = dataSize;
    data = new int[this.dataSize];
  }

  /**
   * Resets and initialize the machine for execution.
   * 
   * @param cb MachineController through the communication with the interpreter takes place
   */
  public void reset(MachineControllerImpl cb) {
    ioCallback = cb;
    // A fresh stack also discards any stack error left from the previous run.
    stack = new Stack(); // Clear stack
    codeP = 0; // Reset code pointer
    addr = null;
    value = null;
    error = 0;
    stackErrorOccured = false;
    errorOccured = false;
    stop = false;
    Arrays.fill(data, 0); // Clear data segment in place, the views hold this array
  }

  /**
   * Enables / disables debug mode
   * 
   * @param b true to enables debug mode, false to disables it
   */
  public void enableDebugger(boolean b) {
    this.debug = b;
  }

  @Override
  public void setAbstractMachine(AbstractMachine abstractMachine) {
    this.abstractMachine = abstractMachine;
  }

  /**
   * Adds instruction or argument of an instruction to machine.
   * 
   * @param instructionOrArg instruction or it argument
   * @param abstractCodeIndex index of source code which commands this instruction
   */
  @Override
  public void addCmdOrArg(int instructionOrArg, int abstractCodeIndex) {
    // No bounds check: more calls than codeCount passed to init throws
    // ArrayIndexOutOfBoundsException.
    code[codeCount] = instructionOrArg;
    codeMapper[codeCount] = abstractCodeIndex;
    codeCount++;
  }

  /**
   * Iterator over source code which the machine can execute
   * 
   * @return Iterator which provides operations
   */
  public Iterator<Cmd> programIterator() {
    return abstractMachine.programIterator();
  }

  /**
   * Iterator over data segment which the machine can execute
   * 
   * @return Iterator which provides symbols
   */
  public Iterator<DataAllocation> storageIterator() {
    return abstractMachine.storageIterator();
  }

  /**
   * Content of the data segment of the machine
   * 
   * @return array of integer which contains all written number to the data segment of the program. 
   */
  public int[] getVariableValues() {
    return data;
  }

  /**
   * Content of the stack of the machine
   * 
   * @return array of integer which contains all content of the stack has. 
   */
  public int[] getStack() {
    return stack.getStack();
  }

  /**
   * Index of source code which commands an operation
   * 
   * @return index of source code
   */
  public int getLastCodePos() {
    // Source position of the last executed instruction, used to highlight errors and breakpoints.
    return codeMapper[errorCodeP];
  }

  /**
   * Index of source code which commands the next operation
   * 
   * @return index of source code
   */
  public int getCurrentCodePos() {
    // Only valid while codeP is below codeCount; after the final instruction this index is out of
    // range.
    return codeMapper[codeP];
  }

}
