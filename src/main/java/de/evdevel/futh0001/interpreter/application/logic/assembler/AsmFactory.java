package de.evdevel.futh0001.interpreter.application.logic.assembler;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Factory for the assembler.
 * Also used an information repository.
 */
public class AsmFactory implements Assembler.AssemblerFactory {

// (Instance) Variables ===============================================

	private static final int windows = 0;
	/**
	 * These constants index the parallel arrays below, so their order must match those arrays.
	 */
	private static final int linux32 = 1;
	private static final int linux64 = 2;

	private static final String asmExtension = ".asm";
	private static final String linuxObjExtension = ".o";

	private static String fasm	= "fasm";
	private static String nasm	= "nasm";

	/**
	 * Parallel to classPrifix and supportedAssemblers: index 0 is Windows, 1 is 32-bit Linux, 2 is
	 * 64-bit Linux.
	 */
	private static final String[] systemWhichEquivalent = {"where", "which", "which"};
	private static final String[][] supportedAssemblers = {{fasm}, {nasm}, {nasm}};
	/**
	 * The builder class name is this prefix plus the assembler name, for example "Linux64" +
	 * "nasm" gives Linux64nasm in this package.
	 */
	private static final String[] classPrifix = {"Win32", "Linux32", "Linux64"};

	/**
	 * Sets operatingSystem as a side effect; Linux on any arch that is neither i386 nor 64-bit is
	 * reported as unsupported.
	 */
	private boolean checkOS()
	{
		if (System.getProperty("os.name").toLowerCase().contains("windows"))
		{
			operatingSystem = windows;
			return true;
		}

		if (System.getProperty("os.name").toLowerCase().contains("linux"))
		{
			if ((System.getProperty("os.arch")).toLowerCase().contains("i386"))
			{
				operatingSystem = linux32;
				return true;
			}
			if ((System.getProperty("os.arch")).toLowerCase().contains("64"))
			{
				operatingSystem = linux64;
				return true;
			}
		}

		// Otherwise return false
		else
		{
			return false;
		}

		return false;
	}

	private boolean osIsSupported = false;
	private boolean asmChecked = false;
	/**
	 * Stays -1 until checkOS succeeds; the array lookups must not run before then.
	 */
	private int operatingSystem = -1;
	private String assemblerName = "";
	private Hashtable <FileIO.IOutput, AssemblerBuilder> asmMap;
	private AssemblerImpl asm;

// Methods ============================================================

    /**
     * Method to receive an AssemblerController.
     *
     * @param   caller
     *          Assembler's callback. Used to inform the user.
     *
     * @param   iom
     *          Factory for fileIO.
     *
     * @return reference on the AssemblerController you get.
     */
    @Override
    public Assembler.AssemblerController mkAssembler(Assembler.AssemblerCallback caller, FileIO.Factory iom)
    {
    	// Only one AssemblerImpl exists per factory; later callers get it with the first caller's
    	// callback.
    	if (asm == null)
    		asm = new AssemblerImpl(this, caller, iom);
    	return asm;
    }

    /**
     * Creates the AssemblerBuilder for the current OS and assembler,
     * which writes into the given output.
     *
     * @param out The output the builder writes to
     * @return The builder, or null if the OS is not supported
     */
    public AssemblerBuilder getAssembler(FileIO.IOutput out)
    {
    	AssemblerBuilder asm = null;

    	if (asmMap == null)
    		asmMap = new Hashtable<FileIO.IOutput, AssemblerBuilder>();

    	// osIsSupported only becomes true after assemblerAvailable has been called, so this
    	// returns null before that check.
    	if (osIsSupported)
    	{
	    	try
			{
				@SuppressWarnings("unchecked")
				Class<AssemblerBuilder> theAssemblerClass =
				(Class<AssemblerBuilder>) Class.forName
				(getClass().getPackage().getName() + "." + classPrifix[operatingSystem] + assemblerName);
				// If reflection fails, asm stays null and the setOutput call below throws.
				asm = theAssemblerClass.newInstance();
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}

			asm.setOutput(out);
			// Builders are kept per output, and a later call for the same output replaces the
			// entry.
			asmMap.put(out, asm);
    	}

		return asm;
    }

    public String getAssemblerProg()
	{
		return assemblerName;
	}

    /**
     * Method which returns a vector of String arrays. One call per String array.
     * The filepath of the current application is needed to be used the Strings as
     * given arguments to a program.
     *
     * @param   path
     *          The path of the executable to create, without extension.
     */
    public Vector<String[]> getArgumets(String path)
    {
    	if (operatingSystem == windows)
    		return getWinArgs(path);
    	else if (operatingSystem == linux32)
    		return getLinux32Args(path);
    	else if (operatingSystem == linux64)
    		return getLinux64Args(path);
    	else
    		return null;
    }

    public String getPathToAsmFile(String path)
    {
    	return path + asmExtension;
    }

    private Vector<String[]> getWinArgs(String path)
    {
    	Vector<String[]> calls = new Vector<String[]>();

    	if (assemblerName.equals(fasm))
    	{
    		String[] argv = new String[3];
    		argv[0] = assemblerName;
    		argv[1] = path + asmExtension;
    		// fasm takes the source file and the output name as plain arguments, for example
    		// "prog.asm" and "prog".
    		argv[2] = path;

    		calls.add(argv);
    	}

    	return calls;
    }

    private Vector<String[]> getLinux32Args(String path)
    {
    	Vector<String[]> calls = new Vector<String[]>();

    	if (assemblerName.equals(nasm))
    	{
    		String[] argv = new String[3];
    		argv[0] = assemblerName;
    		// Passed as a single argument, so nasm receives "-f elf" as one word.
    		argv[1] = "-f elf";
    		argv[2] = path + asmExtension;

    		calls.add(argv);

    		// The second call links the object file produced by the first call; the order of the
    		// calls matters. The generated code pushes absolute addresses, so the executable must
    		// not be position independent.
    		argv = new String[4];
    		argv[0] = "gcc";
    		argv[1] = "-no-pie";
    		// No space after -o, so for the path "prog" gcc receives "-oprog".
    		argv[2] = "-o" + path;
    		argv[3] = path + linuxObjExtension;

    		calls.add(argv);
    	}

    	return calls;
    }

    private Vector<String[]> getLinux64Args(String path)
    {
    	Vector<String[]> calls = new Vector<String[]>();

    	if (assemblerName.equals(nasm))
    	{
    		String[] argv = new String[3];
    		argv[0] = assemblerName;
    		argv[1] = "-f elf64";
    		argv[2] = path + asmExtension;

    		calls.add(argv);

    		// The generated code pushes absolute addresses, so the executable must not be
    		// position independent.
    		argv = new String[4];
    		argv[0] = "gcc";
    		argv[1] = "-no-pie";
    		argv[2] = "-o" + path;
    		argv[3] = path + linuxObjExtension;

    		calls.add(argv);
    	}

    	return calls;
    }

    /**
     * Return true if a supported OS and also a supported assembler is available.
     * Otherwise return false.
     */
    public boolean assemblerAvailable()
    {
    	// The check runs only once; the result is cached even if an assembler is installed later.
    	if (asmChecked)
    		return osIsSupported;
    	else
    	{
    		asmChecked = true;
    		// checkOS must run first, because checkAsm indexes the arrays with operatingSystem.
    		return (osIsSupported = checkOS() && checkAsm());
    	}
    }

    /**
     * @return  True if a assembler of one of the supported assembler lists is locatable,
     *          and also excecuteable. Otherwise return false.
     */
    private boolean checkAsm()
    {
    	boolean res = false;

    	// The loop stops at the first assembler that is found, which then becomes assemblerName.
    	for (int i = 0; i < supportedAssemblers[operatingSystem].length & !res; i++)
    	{
    		if (res = checkAsm(supportedAssemblers[operatingSystem][i]))
    			assemblerName = supportedAssemblers[operatingSystem][i];
    	}

    	return res;
    }

    /**
     * This method calls the "which" or "where" equivalent of the system
     * to locate the given assembler.
     * @return  true if the lookup printed a result and no error output. Otherwise return false.
     */
    private boolean checkAsm(String asm)
    {
    	Process process = null;

        try {
        	process = new ProcessBuilder(systemWhichEquivalent[operatingSystem],asm).start();
		} catch (IOException e) {e.printStackTrace(); return false;}
        BufferedReader cin = new BufferedReader(new InputStreamReader( process.getInputStream() ));
		BufferedReader cerr = new BufferedReader(new InputStreamReader( process.getErrorStream() ));

		String  line;
        String cinStr = "";
        String cerrStr = "";

		try {
			// Standard output is drained completely before the error stream, so a tool that writes
			// a lot to stderr could block.
			while( (line = cin.readLine()) != null)
				cinStr += line;

			while( (line = cerr.readLine()) != null)
				cerrStr += line;

			// Found only if the lookup printed something and wrote nothing to stderr.
			if (!cinStr.equals("") && cerrStr.equals(""))
				return true;
			else
				return false;
		} catch (IOException e) {e.printStackTrace(); return false;}
    }
}
