package de.evdevel.futh0001.interpreter.application.logic.error;

/** interface for errors. All classes representing errors should implement Error.
 */
public interface Error {
	/**
	 * These are type codes returned by getType; callers use them to decide which implementing
	 * class to cast to.
	 */
	int MultipleError                  = 0;
    int IOError                        = 1;
	int ParserError                    = 2;
	int ScannerError                   = 3;
	int SemanticError                  = 4;
	/**
	 * MachineError indexes its own text table with these codes, so that table has to stay aligned
	 * with this numbering.
	 */
	int MachineStoppedStackOverFlow    = 5;
	int MachineStoppedDevisionByZero   = 6;
	int MachineStoppedAddressOutOfRange= 7;
	int MachineStoppedUnExpectedly     = 8;
	int AssemblerStoppedUnExpectedly   = 9;
	int NoAssemblerAvailable           = 10;
	/** gets the type of the error. May be used to cast the error for further informations
	 * @return type of error
	 */
	int getType();
}
