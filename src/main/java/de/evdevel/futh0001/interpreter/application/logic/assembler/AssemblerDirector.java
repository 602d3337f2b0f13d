package de.evdevel.futh0001.interpreter.application.logic.assembler;

import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.error.AssemblerInfo;
import de.evdevel.futh0001.interpreter.application.logic.error.Info;

import java.util.Iterator;

/**
 * Class which guides the AasemblerBuilder to create an
 * Assembler command for each FutCmd in his list
 */
public class AssemblerDirector {
	private AssemblerBuilder assembler;
	private AssemblerImpl caller;
	
	/**
	 * Constructor called by the AssemblerImpl 
	 * @param asm The AssemblerBuilder
	 * @param caller The AssemblerImpl
	 */
	public AssemblerDirector(AssemblerBuilder asm, AssemblerImpl caller)
	{
		assembler = asm;
		this.caller = caller;
	}
	
	/**
	 * Executes all stages to compile the FutCmds in the list into Assembler language
	 * @param cmds The FutCmds which have to be translated
	 * @param vars The variables which have to be translated
	 * @return It returns false if any error occurred
	 */
	public boolean createASMcode(Iterator<ICmd> cmds, Iterator<IData> vars)
	{
		boolean res = true;
		
		// Init must succeed before any data or command is emitted; the data section is generated
		// before the code.
		if (res = assembler.init())
		{
			int i = 0;
			while (res && vars.hasNext()) {
				res &= assembler.mkData(vars.next());
				// The counter continues across both loops; progress is reported every 1000
				// variables, then whenever the running count is a multiple of 20000.
				if (i++ % 1000 == 0)
					caller.writeMessage(new AssemblerInfo(Info.AssemblerRunning));
			}
			
			while (res && cmds.hasNext()) {
				res &= assembler.mkCmd(cmds.next());
				if (i++ % 20000 == 0)
					caller.writeMessage(new AssemblerInfo(Info.AssemblerRunning));
			}
		}
		
		// Finish is still called after an init failure, because res is false then and
		// short-circuits the call.
		if (res && (res = assembler.finish()))
			return true;
		else return false;
	}
}
