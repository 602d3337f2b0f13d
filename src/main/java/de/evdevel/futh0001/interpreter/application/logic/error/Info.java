package de.evdevel.futh0001.interpreter.application.logic.error;

/**
 * this interface is for any message that is no ERROR
 */
public interface Info {
	/**
	 * These codes start at 1 and are separate from the Error type codes.
	 */
	int AssemblerRunning        = 1;
	int AssemblerFinished       = 2;
	int AssemblerStarted        = 3;
	int AssemblerCreatingObjFile= 4;
	int AssemblerCreatingExe    = 5;
	int AssemblerOutput         = 6;
	String getInfo();
	int getType();
}
