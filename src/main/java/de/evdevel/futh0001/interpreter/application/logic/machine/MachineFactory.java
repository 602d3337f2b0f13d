package de.evdevel.futh0001.interpreter.application.logic.machine;

import java.util.Hashtable;

/**
 * Factory of the machine package.
 * 
 * The MachineFactory differentiates between different instances of machines. 
 * A different instance is equivalent to a recompilation of a program. If a program is
 * compiled twice, it is interpreted using two instances of the machine. Therefore asynchronous 
 * execution and debugging of two instances is supported.  
 */
class MachineFactory implements Machine.Factory {

  private Hashtable<String, MachineImpl> machineTab;
  private MachineImpl currentMachine;

  public MachineFactory() {
    machineTab = new Hashtable<String, MachineImpl>();
  }

  @Override
  public Machine.IMachine getMachine(String path, boolean newOne) {
    // A null path yields no machine and leaves currentMachine unchanged.
    if (path == null)
      return null;
    // Reuse only when asked; otherwise the new machine replaces the table entry for this path.
    if (machineTab.containsKey(path) && !newOne) {
      return currentMachine = machineTab.get(path);
    }
    MachineImpl machine = new MachineImpl(path);
    machineTab.put(path, machine);
    currentMachine = machine;
    return machine;
  }

  @Override
  /**
   * Returns a MachineController for the current machine
   */
  public Machine.MachineController getNewMachineController(Machine.MachineCallback interpreter) {
    // Controllers always bind to the most recently returned machine, not a chosen path; null
    // before any getMachine.
    if (currentMachine != null) {
      return new MachineControllerImpl(interpreter, currentMachine);
    }
    return null;
  }

}
