/*
 * Base for interpreter states, each holding three boolean tables that say which operations,
 * getters and interactors are allowed. The nested classes give every action a fixed index into its
 * table. Subclass constructors switch chosen entries to true, and callers ask checkOperation,
 * checkGetter or checkInteractor before acting.
 */
package de.evdevel.futh0001.interpreter.application.logic.state;

/**
 *  Common base class for all system states
 */
public abstract class InterpreterState 
{
	public static class SystemOperation 
	{
		public final static int createExe                = 0;
		public final static int loadCode	             = 1;
		public final static int runProg		             = 2;
		public final static int step	                 = 3;
		public final static int stop	                 = 4;
		public final static int setDebugMode             = 5;
		public final static int setDebugModeReDo         = 6;
		public final static int toggleBreakPoint         = 7;
		public final static int resetError               = 8;
		/**
		 * Sizes the operation table, so it must stay one above the highest index; a new code needs
		 * this raised too, or checkOperation throws ArrayIndexOutOfBoundsException for it.
		 */
		final static int possibleOperations = 9;
	} // class
	
	public static class SystemGetter 
	{
		public final static int assemblerAvailable          = 0;
		public final static int getProgName                 = 1;
		public final static int getCommands                 = 2;
		public final static int getVariables                = 3;
		public final static int getVariableValues           = 4;
		public final static int getLastCodePos              = 5;
		public final static int getCurrentCodePos           = 6;
		public final static int getStack                    = 7;
		public final static int getErrorMessage             = 8;
		/**
		 * Table size for getters; it is package-private, so only this package relies on it.
		 */
		final static int possibleGetters = 9;
	} // class
	
	public static class SystemInteractor 
	{
		public final static int getAssemblerMessage          = 0;
		public final static int getValue                     = 1;
		public final static int setValue                     = 2;
		
		final static int possibleInteractors = 3;
	} // class

	/**
	 * Subclasses write into these arrays directly; each state object owns its own arrays.
	 */
	protected boolean allowedOperation[] = new boolean[SystemOperation.possibleOperations];
	protected boolean allowedGetter[]	 = new boolean[SystemGetter.possibleGetters];
	protected boolean allowedInteractor []	 = new boolean[SystemInteractor.possibleInteractors];
	
	public InterpreterState()
	{
		// Java already zero-fills new boolean arrays, so these loops restate that every permission
		// starts denied.
		for(int i = 0; i < SystemOperation.possibleOperations; ++i)
		{
			allowedOperation[i] = false;
		}
		for(int i = 0; i < SystemGetter.possibleGetters; ++i)
		{
			allowedGetter[i] = false;
		}
		for(int i = 0; i < SystemInteractor.possibleInteractors; ++i)
		{
			allowedInteractor[i] = false;
		}
	} // constructor
	
	public boolean checkInteractor(int interactor)
	{
		// An index outside 0 to possibleInteractors - 1 throws rather than returning false; for
		// example checkInteractor(3) throws ArrayIndexOutOfBoundsException.
		return allowedInteractor[interactor];
	} // checkInteractor
	
	public boolean checkGetter(int getter)
	{
		return allowedGetter[getter];
	} // checkGetter
	
	public boolean checkOperation(int operation)
	{
		return allowedOperation[operation];
	} // checkOperation
} // class
