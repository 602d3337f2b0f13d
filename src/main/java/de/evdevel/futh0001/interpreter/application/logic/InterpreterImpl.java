package de.evdevel.futh0001.interpreter.application.logic;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.assembler.Assembler;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.error.Info;
import de.evdevel.futh0001.interpreter.application.logic.loader.Loader;
import de.evdevel.futh0001.interpreter.application.logic.machine.Machine;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState.SystemGetter;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState.SystemInteractor;
import de.evdevel.futh0001.interpreter.application.logic.state.InterpreterState.SystemOperation;
import de.evdevel.futh0001.interpreter.application.logic.state.LoadIntermediatCode;
import de.evdevel.futh0001.interpreter.application.logic.state.MachineInitialized;
import de.evdevel.futh0001.interpreter.application.logic.state.SystemError;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Class which implements the IModel interface
 */
public class InterpreterImpl extends Observable implements
	 Assembler.AssemblerCallback,
	 Loader.LoaderCallback,
	 Machine.MachineCallback,
	 IModel {

// (Instance) Variables =======================================================

	private Loader.CodeLoader loader;
	private Machine.MachineController runner;
	private Assembler.AssemblerController assembler;
	/**
	 * The model always starts in the loading state, before any machine exists.
	 */
	private InterpreterState currentState = LoadIntermediatCode.mkLoadIntermediatCode();
	
// Constructors ===============================================================

	/**
	 * Creates the loader and the assembler for this model
	 */
	public InterpreterImpl()
	{
		// The loader and assembler are created once here; the machine is only created later, when
		// the state becomes MachineInitialized.
		loader = Loader.factory.mkLoader(this, FileIO.factory);
		assembler = Assembler.asmFactory.mkAssembler(this, FileIO.factory);

	}

// Methods ====================================================================

	/**
	 * Calls the load mehtode of the loader
	 */
	@Override
	public void loadCode(String path)
	{
		// Every operation is guarded by the current state; a call that is not allowed is silently
		// ignored.
		if (currentState.checkOperation(SystemOperation.loadCode))
			loader.loadCode(path);
	}

	/**
	 * Calls the run prog method of the machine
	 */
	@Override
	public void runProg()
	{
		if (currentState.checkOperation(SystemOperation.runProg))
			runner.runProg();
	}


	/**
	 * Calls the step method of the machine
	 */
	@Override
	public void step()
	{
		// In a state where stepping is not allowed but setDebugModeReDo is, a step request switches
		// the machine to debug mode instead.
		if (currentState.checkOperation(SystemOperation.step))
		{
			runner.step();
		}
		else if (currentState.checkOperation(SystemOperation.setDebugModeReDo))
			runner.setDebugMode();
	}


	/**
	 * Calls the stop method of the machine and switches
	 * back to the loading state
	 */
	@Override
	public void stop()
	{
		if (currentState.checkOperation(SystemOperation.stop))
		{
			// The runner can still be null if stop is allowed before any machine was initialised.
			if (runner != null)
				runner.stop();
			// Dropping the runner forces setState to build a fresh machine the next time
			// MachineInitialized is entered.
			runner = null;
			setState(LoadIntermediatCode.mkLoadIntermediatCode());
		}
	}

	/**
	 * Calls the setDebugMode method of the machine
	 */
	@Override
	public void setDebugMode()
	{
		if (currentState.checkOperation(SystemOperation.setDebugMode))
			runner.setDebugMode();
	}

	/**
	 * Calls the toggleBreakPoint method of the machine
	 */
	@Override
	public void toggleBreakPoint(ICmd cmd)
	{
		if (currentState.checkOperation(SystemOperation.toggleBreakPoint))
			runner.toggleBreakPoint(cmd);
	}

	/**
	 * Asks the current machine state for its program name
	 * @see Machine MachineState
	 */
	@Override
	public String getProgName()
	{
		// Getters return null, or 0 for positions, when the current state does not allow them.
		if (currentState.checkGetter(SystemGetter.getProgName))
			return runner.getProgName();
		else return null;
	}

	/**
	 * Asks the current machine state for the commands
	 * @see Machine MachineState
	 */
	@Override
	public Vector<ICmd> getCommands()
	{
		if (currentState.checkGetter(SystemGetter.getCommands))
			return runner.getCommands();
		else
			return null;
	}

	/**
	 * Asks the current machine state for the variables
	 * @see Machine MachineState
	 */
	@Override
	public Vector<IData> getVariables()
	{
		if (currentState.checkGetter(SystemGetter.getVariables))
			return runner.getVariables();
		else
			return null;
	}

	/**
	 * Asks the current machine state for the variable
	 * @see Machine MachineState
	 */
	@Override
	public int[] getVariableValues()
	{
		if (currentState.checkGetter(SystemGetter.getVariableValues))
			return runner.getVariableValues();
		else
			return null;
	}

	/**
	 * Asks the current machine state for the stack
	 * @see Machine MachineState
	 */
	@Override
	public int[] getStack()
	{
		if (currentState.checkGetter(SystemGetter.getStack))
			return runner.getStack();
		else
			return null;
	}

	/**
	 * Asks the current machine state for the last code position
	 * @see Machine MachineState
	 */
	@Override
	public int getLastCodePos()
	{
		if (currentState.checkGetter(SystemGetter.getLastCodePos))
			return runner.getLastCodePos();
		else
			return 0;
	}

	/**
	 * Asks the current machine state for the current code position
	 * @see Machine MachineState
	 */
	@Override
	public int getCurrentCodePos()
	{
		if (currentState.checkGetter(SystemGetter.getCurrentCodePos))
			return runner.getCurrentCodePos();
		else
			return 0;
	}

	/**
	 * Asks the current machine state for a value
	 * @see Machine MachineState
	 */
	@Override
	public Vector<Integer> getValue()
	{
		if (currentState.checkInteractor(SystemInteractor.getValue))
			return runner.getValue();
		else
			return null;
	}

	/**
	 * Sets a value in the current machine state
	 * @see Machine MachineState
	 */
	@Override
	public void setValue(int val)
	{
		if (currentState.checkInteractor(SystemInteractor.setValue))
			runner.setValue(val);
	}

	/**
	 * Returns the current InterpreterState
	 * @see InterpreterState
	 */
	@Override
	public InterpreterState getState()
	{
		return currentState;
	}

	/**
	 * Calls the createExe method of the assembler
	 * @see Assembler
	 */
	@Override
	public void createExe(String path)
	{
		if (currentState.checkOperation(SystemOperation.createExe))
			assembler.createExe(path);
	}

	/**
	 * Asks the assembler for informations
	 * @see Assembler
	 */
	@Override
	public Vector<Info> getAssemblerMessage()
	{
		// An empty vector rather than null is returned here, so callers can iterate without a null
		// check.
		if (currentState.checkInteractor(SystemInteractor.getAssemblerMessage))
			return assembler.getAssemblerMessage();
		else
			return new Vector<Info>();
	}

	/**
	 * Asks the assembler if an assembler is available
	 * @see Assembler
	 */
	@Override
	public boolean assemblerAvailable()
	{
		if (currentState.checkGetter(SystemGetter.assemblerAvailable))
			return assembler.assemblerAvailable();
		else
			return false;
	}

	/**
	 * Sets the current InterpreterState
	 * @param obj The new InterpreterState
	 */
	@Override
	public void setState(InterpreterState obj)
	{
		// The machine is created lazily and reused while runner is non-null; stop clears it so the
		// next program gets a new one.
		if (obj instanceof MachineInitialized)
			if (runner == null)
				runner = Machine.factory.getNewMachineController(this);
		// The state is set before observers are notified, so they always see the new state.
		currentState = obj;
		setChanged();
		notifyObservers(currentState);
	}

	/**
	 * Resets an occurred error and switches back to the loading state
	 */
	@Override
	public void resetError()
	{
		if (currentState.checkOperation(SystemOperation.resetError))
		{
			// Leaves the old machine as stop does, so the next program gets a new one.
			runner = null;
			setState(LoadIntermediatCode.mkLoadIntermediatCode());
		}
	}

	/**
	 * Asks for informations about an occurred error state
	 */
	@Override
	public de.evdevel.futh0001.interpreter.application.logic.error.Error getErrorMessage()
	{
		if (currentState.checkGetter(SystemGetter.getErrorMessage))
		{
			// This cast relies on getErrorMessage being allowed only in SystemError states.
			SystemError err = (SystemError) currentState;
			return err.getMessage();
		} else
			return null;

	}

	/**
	 * Adds a gui controller to the observer list
	 * notifies the gui controller about the current state
	 */
	@Override
	public void addObserver(Observer obs)
    {
		super.addObserver(obs);
		// A new observer is told the current state at once instead of waiting for the next change.
		obs.update(this, currentState);
    }
}
