/*
 * Translates a stack-machine command sequence into 32-bit NASM assembly for Linux that calls the C
 * library's printf and scanf. A caller sets the output, then calls init to reset state and write
 * the extern declarations and data section. It then calls mkData for each variable, whose lines
 * land in the .bss section that the data header ends with, then mkCmd for each command, and
 * finally finish. mkCmd hands each command to the visit overload for its type, which picks a
 * writer by instruction number; each writer pops operands from the machine stack into registers
 * and pushes the result. Comparison and logic helper routines are appended once to the code
 * footer, which finish writes.
 */
package de.evdevel.futh0001.interpreter.application.logic.assembler;

import de.evdevel.futh0001.interpreter.application.fileIO.FileIO;
import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.common.IData;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Cmd;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdIntegerArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdLabelArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdNoArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.CmdVariableArg;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.DataAllocation;
import de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode.Visitor;

public class Linux32nasm implements Visitor, AssemblerBuilder {

	private String header;
	private String dataHeader;
	private String codeHeader;
	private String codeFooter;
	private String footer;

	/**
	 * Each flag records whether its helper routine is already in codeFooter, so repeated
	 * comparisons share one routine.
	 */
	private boolean less = false;
	private boolean equal = false;
	private boolean and = false;
	private boolean not = false;

	/**
	 * codeHeader is written by whichever of mkCmd or finish runs first, so data lines written
	 * before it stay in .bss.
	 */
	private boolean codeInitialized = false;
	/**
	 * Collects every write result; because &= on booleans does not short-circuit, later writes
	 * still happen after a failure, but the flag stays false.
	 */
	private boolean noErrorOccured = true;
	private FileIO.IOutput output;

	private String errorString = "";


	public String getError() {
		return errorString;
	}

	/**
	 * ctor
	 */
	public Linux32nasm() {
		output = null;
	}
	
	public void setOutput(FileIO.IOutput out) {//setter für Output
		output = out;
	}

	/**
	 * @returns true if output.write() returns true from beginning on
	 */
	public boolean init() {// Wenn ausgabe des Headers in Ordnung
		// Resetting all state lets one instance translate several programs; without it, helpers
		// emitted in a previous run would be missing from the new footer.
		less = false;
		equal = false;
		and = false;
		not = false;
		codeInitialized = false;
		noErrorOccured = true;
		errorString = "";

		// The empty .note.GNU-stack section marks the stack as not executable for the linker.
		header = "extern printf\nextern scanf\n\n"
				+ "\t SECTION .note.GNU-stack noalloc noexec nowrite progbits\n\n";
		dataHeader = "\t SECTION .data \n" + "msgPRI: db \"> %d\", 10, 0\n"
				+ "msgREA: db \"<?: \",0\n" + "cnvREA: db \"%d\",0\n\n"
				+ "\t SECTION .bss \n" + "resREA: resd 1";
		codeHeader = "\n\t SECTION .text \n\t global main\n" + "main:\n\n";
		// Reached only if control falls off the end of the program; main then returns 1, whereas
		// STP returns 0.
		codeFooter = "mov eax, 1\n" + "ret\n\n";
		footer = new String();

		noErrorOccured &= output.write(header);
		noErrorOccured &= output.write(dataHeader);

		return noErrorOccured;
	}

	// AssemblerCmds
	
	//für die AssemblerCmds, benötigte methoden
	// Subroutinen werden nur einmal an den codeFooter angehängt
	private void callLess() {
		// The routine reads the flags set by the caller's cmp, which the call instruction leaves
		// unchanged.
		if (less) {
			return;
		}
		// The caller preset ecx to 1; when the preceding compare is not "less", it is cleared to
		// 0.
		codeFooter += "\n.less:\n" + "  jl .trueless\n" + "  mov ecx, 0\n"
				+ ".trueless:\n" + "  ret\n";
		less = true;
	}

	private void callEqual() {
		if (equal) {
			return;
		}
		// Mirrors .less with je: with eax 5 and ebx 5, ecx stays 1; with 5 and 6 it becomes 0.
		codeFooter += "\n.equal:\n" + "  je .trueEqual\n" + "  mov ecx, 0\n"
				+ ".trueEqual:\n" + "  ret\n";
		equal = true;
	}

	private void callAnd() {
		if (and) {
			return;
		}
		// The caller has preset ecx to 0 and compared eax with 0; ecx becomes 1 only when both
		// popped values are nonzero, e.g. 3 and 0 gives 0.
		codeFooter += "\n.and:\n" + "  je .falseAND\n" + "  cmp ebx, 0\n"
				+ "  je .falseAND\n" + "  mov ecx, 1\n" + ".falseAND:\n"
				+ "  ret\n";
		and = true;
	}
	private void callNot() {
		if (not) {
			return;
		}
		// The caller preset ecx to 1 after cmp eax, 0, so the result is 1 for 0 and 0 for any
		// nonzero value.
		codeFooter += "\n.not:\n" + "  je .trueNOT\n" + "  mov ecx, 0\n"
				+ ".trueNOT:\n" + "  ret\n";
		not = true;
	}

	/**
	 * input codeline is uebergeben
	 * <p><b>accept(this)</b> input codeline
	 */
	public boolean mkCmd(ICmd cmd) {
		// Precondition: cmd must be a Cmd, since it is cast before accept is called.
		if (!codeInitialized) {
			noErrorOccured &= output.write(codeHeader);
			codeInitialized = true;
		}

		if (!cmd.getLabelMark().equals("")) {
			// Label marks become NASM local labels: the first '#' turns into '.x', the same
			// rewrite mkJMP and mkJIN apply to jump targets, so definitions and jumps match.
			noErrorOccured &= output.write(cmd.getLabelMark().replaceFirst("#", ".x")+ ":");
		}

		((Cmd) cmd).accept(this);// accept() -> visit() -> mkXXX()

		return noErrorOccured;
	}

	/**
	 * 2. input codeline is uebergeben
	 */
	public boolean mkData(IData data) {
		// '$' becomes '_' to match the rewrite in the variable push, and each name reserves
		// getStorageSize doublewords of 4 bytes each.
		noErrorOccured &= output.write("  " + data.getName().replace('$', '_')
				+ ": resd " + data.getStorageSize());
		return noErrorOccured;
	}

	/**
	 * Schreibt den codeFooter mit den benötigten Subroutinen und den footer
	 */
	public boolean finish() {
		if (!codeInitialized) {
			noErrorOccured &= output.write(codeHeader);
			codeInitialized = true;
		}
		// The fallback return comes before the helpers in codeFooter, so the helpers are never
		// reached by falling through.
		noErrorOccured &= output.write(codeFooter);
		noErrorOccured &= output.write(footer);
		// Flushes only when all writes succeeded; otherwise finish returns false without flushing.
		if (noErrorOccured) {
			noErrorOccured &= output.flush();
		}
		return noErrorOccured;
	}

	// Visitor
	/**
	 * @param cmd
	 *            ist hier der input (Codeinhalt in Linux32nasm-datei)
	 */
	public void visit(CmdNoArg cmd) {
		// Each instruction number selects one writer; an unknown number stores the command text in
		// errorString, replacing any earlier message, and marks failure.
		switch (cmd.getInstruction()) {
		case 1:
			mkADD(cmd);
			break;
		case 2:
			mkSUB(cmd);
			break;
		case 3:
			mkMUL(cmd);
			break;
		case 4:
			mkDIV(cmd);
			break;
		case 5:
			mkLES(cmd);
			break;
		case 6:
			mkEQU(cmd);
			break;
		case 7:
			mkAND(cmd);
			break;
		case 8:
			mkNOT(cmd);
			break;
		case 9:
			mkSTR(cmd);
			break;
		case 10:
			mkPRI(cmd);
			break;
		case 11:
			mkREA(cmd);
			break;
		case 12:
			mkNOP(cmd);
			break;
		case 13:
			mkSTP(cmd);
			break;
		case 14:
			mkLV(cmd);
			break;
		default:
			this.errorString = "missing CmdNoArg" + cmd.getCmdAndArgs() + "\n";
			this.noErrorOccured = false;
			break;
		}

	}

	/**
	 * ADD
	 */
	private void mkADD(CmdNoArg cmd) {
		// Each writer appends the command text after ';' so the source command appears as an
		// assembly comment.
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  add eax, ebx");
		noErrorOccured &= output.write("  push dword eax \n");
	}

	/**
	 * SUB
	 */
	private void mkSUB(CmdNoArg cmd) {
		// The right operand is on top and goes into ebx, the left into eax, so pushing 7 then 2
		// yields 7-2=5.
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  sub eax, ebx");
		noErrorOccured &= output.write("  push dword eax\n");
	}

	/**
	 * MUL
	 */
	private void mkMUL(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop ebx;"+ cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		// One-operand imul leaves the low 32 bits of eax*ebx in eax; the high part goes to edx and
		// is dropped.
		noErrorOccured &= output.write("  imul ebx");
		noErrorOccured &= output.write("  push dword eax\n");
	}

	/**
	 * DIV
	 */
	private void mkDIV(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		// cdq sign-extends eax into edx, which idiv divides; -7 by 2 gives -3, and the remainder
		// left in edx is discarded.
		noErrorOccured &= output.write("  cdq");
		noErrorOccured &= output.write("  idiv ebx");
		noErrorOccured &= output.write("  push dword eax\n");
	}

	/**
	 * LES
	 */
	private void mkLES(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		// ecx is preset to 1 for .less to clear; the pushed value is 1 when left < right, e.g. 2 <
		// 5, else 0.
		noErrorOccured &= output.write("  mov ecx, 1");
		noErrorOccured &= output.write("  cmp eax, ebx");
		noErrorOccured &= output.write("  call .less");
		noErrorOccured &= output.write("  push ecx\n");
		callLess();
	}

	/**
	 * EQU
	 * 
	 */
	private void mkEQU(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  mov ecx, 1");
		noErrorOccured &= output.write("  cmp eax, ebx");
		noErrorOccured &= output.write("  call .equal");
		noErrorOccured &= output.write("  push ecx\n");
		callEqual();
	}

	/**
	 * AND
	 * 
	 */
	private void mkAND(CmdNoArg cmd) {
		// Operand order does not matter for AND; eax is tested here and ebx inside .and.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  mov ecx, 0");
		noErrorOccured &= output.write("  cmp eax, 0");
		noErrorOccured &= output.write("  call .and");
		noErrorOccured &= output.write("  push ecx\n");
		callAnd();
	}

	/**
	 * NOT
	 * 
	 */
	private void mkNOT(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  mov ecx, 1");
		noErrorOccured &= output.write("  cmp eax, 0");
		noErrorOccured &= output.write("  call .not");
		noErrorOccured &= output.write("  push ecx\n");
		callNot();
	}

	/**
	 * LV
	 * 
	 */
	private void mkLV(CmdNoArg cmd) {
		// The index is on top and the base address below it; the index is scaled by 4 with mul, so
		// index 3 reads base+12.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  mov ebx, 4");
		noErrorOccured &= output.write("  mul ebx");
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  add ebx, eax");
		noErrorOccured &= output.write("  push dword [ebx]\n");
	}

	/**
	 * STR
	 *
	 */

	private void mkSTR(CmdNoArg cmd) {
		// Pops the index, then the base address, then the value to store; the address is computed
		// before eax is reused for the value.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  mov ebx, 4");
		noErrorOccured &= output.write("  mul ebx");
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  add ebx, eax");
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  mov dword [ebx], eax \n");
	}

	/**
	 * PRI
	 *
	 */

	private void mkPRI(CmdNoArg cmd) {
		// printf receives the format plus the value already on top of the stack; add esp, 8
		// removes both, so PRI consumes the printed value.
		noErrorOccured &= output.write("  push msgPRI;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  call printf");
		noErrorOccured &= output.write("  add esp, 8");
	}

	/**
	 * REA
	 *
	 */

	private void mkREA(CmdNoArg cmd) {
		// The prompt is printed and removed first; scanf then gets cnvREA and the address of
		// resREA. Only the format is removed, so the pop leaves that address in ebx for loading
		// the number read.
		noErrorOccured &= output.write("  push msgREA;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  call printf");
		noErrorOccured &= output.write("  add esp, 4");
		noErrorOccured &= output.write("  push resREA");
		noErrorOccured &= output.write("  push cnvREA");
		noErrorOccured &= output.write("  call scanf");
		noErrorOccured &= output.write("  add esp, 4");
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  push dword [ebx]\n");
	}

	/**
	 * NOP
	 *
	 */

	private void mkNOP(CmdNoArg cmd) {
		// NOP emits only an assembly comment carrying the command text.
		noErrorOccured &= output.write("         ;" + cmd.getCmdAndArgs());
	}

	/**
	 * STP
	 *
	 */

	private void mkSTP(CmdNoArg cmd) {
		// STP returns 0 from main.
		noErrorOccured &= output.write("  mov eax, 0;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  ret \n");
	}

	public void visit(CmdLabelArg cmd) {
		switch (cmd.getInstruction()) {
		case 17:
			mkJMP(cmd);
			break;
		case 18:
			mkJIN(cmd);
			break;

		default:
			this.errorString = "missing CmdLabelArg" + cmd.getCmdAndArgs()
					+ "\n";
			this.noErrorOccured = false;
			break;
		}

	}

	/**
	 * JMP
	 * 
	 */
	private void mkJMP(CmdLabelArg cmd) {
		noErrorOccured &= output.write("  jmp "
				+ cmd.getLabelArg().getLabel().replaceFirst("#", ".x") + ";"
				+ cmd.getCmdAndArgs() + "\n");

	}

	/**
	 * JIN
	 * 
	 */
	private void mkJIN(CmdLabelArg cmd) {
		// JIN pops the condition and jumps when it is 0, otherwise it falls through.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  cmp eax, 0");
		noErrorOccured &= output.write("  je "
				+ cmd.getLabelArg().getLabel().replaceFirst("#", ".x") + "\n");

	}

	public void visit(CmdIntegerArg cmd) {
		switch (cmd.getInstruction()) {
		case 16:
			// Instruction 16 pushes its integer literal as an immediate.
			noErrorOccured &= output.write("  push "
					+ cmd.getValueArg().getValue() + ";"
					+ cmd.getCmdAndArgs() + "\n");
			break;
		default:
			this.errorString = "missing CmdIntegerArg" + cmd.getCmdAndArgs()
					+ "\n";
			this.noErrorOccured = false;
			break;
		}

	}

	/**
	 * visit for Variable PSE
	 */
	public void visit(CmdVariableArg cmd) {
		switch (cmd.getInstruction()) {
		case 15:
			// Instruction 15 pushes the variable's address and then a zero index, the pair that LV
			// and STR pop.
			noErrorOccured &= output.write("  push "
					+ cmd.getVarArg().getVariable().replace('$', '_') + ";"
					+ cmd.getCmdAndArgs());
			noErrorOccured &= output.write("  push 0\n");
			break;
		default:
			this.errorString = "missing CmdVariableArg"
					+ cmd.getCmdAndArgs() + "\n";
			this.noErrorOccured = false;
			break;
		}

	}

	/**
	 * Dummy
	 */
	public void visit(DataAllocation data) {

	}

}
