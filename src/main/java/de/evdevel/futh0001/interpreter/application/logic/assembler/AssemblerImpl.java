/*
 * Turns the model's commands and variables into an assembly file and then an executable by running
 * external tools. createExe checks the assembler and opens the output, has AssemblerDirector write
 * the code through the builder AsmFactory supplies, closes the file, then runs each command line
 * AsmFactory builds. Progress goes into a batch of Info messages that getAssemblerMessage
 * collects. A one-permit semaphore held while a batch is pending makes mkExe wait until the last
 * batch is collected before setting ExeCreated.
 */
package de.evdevel.futh0001.interpreter.application.logic.assembler;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.error.AssemblerError;
import de.evdevel.futh0001.interpreter.application.logic.error.AssemblerInfo;
import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.IOError;
import de.evdevel.futh0001.interpreter.application.logic.error.Info;
import de.evdevel.futh0001.interpreter.application.logic.state.Assembler_Error;
import de.evdevel.futh0001.interpreter.application.logic.state.ExeCreated;
import de.evdevel.futh0001.interpreter.application.logic.state.IO_Error;
import de.evdevel.futh0001.interpreter.application.logic.state.WriteInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.concurrent.Semaphore;

/**
 * Class which implements the AssemblerController
 */
public class AssemblerImpl implements Assembler.AssemblerController
{
// (Instance) Variables ===============================================
	private AsmFactory asmFactory;
	private Assembler.AssemblerCallback caller;
	private FileIO.Factory io;
	/**
	 * Pending message batch; null while no batch waits to be collected.
	 */
	private Vector<Info> info = null;
	private Vector<ICmd> cmds;
	private Vector<IData> vars;
	/**
	 * Gathers error text from the tools; cleared at the start of each createExe.
	 */
	private String error = "";

	FileIO.IOutput out;

// Constructors =======================================================
	public AssemblerImpl(AsmFactory factory, Assembler.AssemblerCallback caller, FileIO.Factory iom)
	{
		asmFactory = factory;
		this.caller = caller;
		io = iom;
	}
// Methods ============================================================

	  private Semaphore semFinishAllowed = new Semaphore(1);
	  private Object writeMonitor = new Object();

	public void writeMessage(Info msg)
    {
		synchronized (writeMonitor) {

		if (info == null) {

			try {
				// Takes the single permit for the new batch, blocking until getAssemblerMessage
				// has handed over the previous one.
				semFinishAllowed.acquire();
			} catch (InterruptedException e) {e.printStackTrace();}

			info = new Vector<Info>();
			info.add(msg);

			// Only the first message of a batch sets WriteInfo, telling the callback there is
			// something to fetch.
			caller.setState(WriteInfo.mkWriteInfo());
		} else
			info.add(msg);

		}
    }

	/**
	 * Creates an assembler file and if it's possible link it and in the same time creates
	 * an executable.
	 * If there are any errors it would create an error state, describing the error.
	 *
	 * @param path The file path which is given by the user to save the file.
	 */
	  @Override
	  public void createExe(String path)
	  {
		  // On false, intiAsm has already set the error state.
		  if (!intiAsm(path))
			  return;

		  writeMessage(new AssemblerInfo
				  ("creating " + asmFactory.getPathToAsmFile(path) + " ",
						  Info.AssemblerStarted));

		  boolean noErrorOccured = true;
		  AssemblerBuilder assembler = asmFactory.getAssembler(out);
		  AssemblerDirector asmCEO = new AssemblerDirector(assembler, this);
		  noErrorOccured = asmCEO.createASMcode(cmds.iterator(), vars.iterator());

		  // Closed whether or not generation succeeded, and before any tool runs on the file.
		  io.closeOutput(out);

		  if (!noErrorOccured) {
			  caller.setState(new Assembler_Error
				   (new AssemblerError(assembler.getError(), Error.AssemblerStoppedUnExpectedly)));
		} else {
			mkExe(path);
		}
	}

	private void mkExe(String path)
	{
		boolean noErrorOccured = true;

		if (noErrorOccured = callAsm(path))
		{
			writeMessage(new AssemblerInfo
			(path + " created", Info.AssemblerFinished));

			try {
				// Blocks until the batch holding the finish message is collected, so ExeCreated
				// follows every message; the permit is given back at once.
				semFinishAllowed.acquire();
			} catch (InterruptedException e) {error = e.toString(); noErrorOccured = false;}

			semFinishAllowed.release();
		}

		if (!noErrorOccured)
			caller.setState(new Assembler_Error
					 (new AssemblerError(error, Error.AssemblerStoppedUnExpectedly)));
		else
			caller.setState(ExeCreated.mkExeCreated());

	}

    private boolean intiAsm(String path)
    {
    	cmds = caller.getCommands();
  	    vars = caller.getVariables();
  	    error = "";

  	    // AsmFactory caches this check, so the tool lookup runs only once.
  	    if (!asmFactory.assemblerAvailable())
  		{
  			caller.setState(new Assembler_Error
  				(new AssemblerError(error, Error.NoAssemblerAvailable)));
  			return false;
  		}
  		// For example, path /tmp/prog opens /tmp/prog.asm.
  		out = io.openOutput(asmFactory.getPathToAsmFile(path));

  		if (out == null) {
  			caller.setState(new IO_Error(new IOError(io.getError())));
  			return false;
  		}

  		return true;
    }

    private boolean callAsm(String path)
    {
    	Process process = null;
    	// On 64-bit Linux with nasm, /tmp/prog yields two calls: nasm -f elf64 /tmp/prog.asm, then
    	// gcc -no-pie -o/tmp/prog /tmp/prog.o.
    	Vector<String[]> vargv = asmFactory.getArgumets(path);

    	// Calls run in order and the method returns at the first failure, so later calls are
    	// skipped.
    	for (int i = 0; i < vargv.size(); i++)
    	{
    		String[] argv = vargv.get(i);
    		int info;

    		// The last call is reported as AssemblerCreatingExe and earlier calls as
    		// AssemblerCreatingObjFile.
    		if (i == vargv.size()-1)
    			info = Info.AssemblerCreatingExe;
    		else
    			info = Info.AssemblerCreatingObjFile;

    		try {
    			writeMessage(new AssemblerInfo(String.join(" ", argv), info));
    			// The argument array is started as AsmFactory built it.
    			process = new ProcessBuilder(argv).start();
    		} catch (IOException e) {this.error = e.toString(); return false;}

    		BufferedReader cin = new BufferedReader(new InputStreamReader( process.getInputStream() ));
    		BufferedReader cerr = new BufferedReader(new InputStreamReader( process.getErrorStream() ));
    		String line;

    		try {
    			// Any text on the error stream counts as failure, and standard output is read only
    			// afterwards.
    			while( (line = cerr.readLine()) != null)
    				error += "\n " + line;


    			if (!error.equals(""))
    			{
    				// Puts the failing command line in front of the collected error text.
    				error = "SYS:\\> " + String.join(" ", argv) + error;
    				return false;
    			}

    			while( (line = cin.readLine()) != null)
    			{
    				writeMessage(new AssemblerInfo(line, Info.AssemblerOutput));
    			}
    		} catch (IOException e) {this.error = e.toString(); return false;}


    	 }

    	return true;
    }

    @Override
    public Vector<Info> getAssemblerMessage()
    {
    	synchronized (writeMonitor) {
    		// Hands the whole batch to the caller and releases the permit so a new batch can
    		// start; it returns null, and releases nothing, when nothing is pending.
    		Vector<Info> res = info;
    		info = null;
    		if (res != null)
    			semFinishAllowed.release();
    		return res;
    	}
    }

    @Override
    public boolean assemblerAvailable()
    {
    	return asmFactory.assemblerAvailable();
    }
}
