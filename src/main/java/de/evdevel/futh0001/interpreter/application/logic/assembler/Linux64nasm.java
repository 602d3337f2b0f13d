/*
 * Translates a list of abstract stack-machine commands and data allocations into NASM source for
 * 64-bit Linux, with the program's own stack as the operand stack. The call order is setOutput,
 * init, then mkData for each allocation, then mkCmd for each command, then finish. Each command is
 * dispatched back through the visit overloads by its numeric instruction code. Comparison and
 * logic helpers are appended once to a shared footer string. A single error flag collects every
 * write result and unknown-instruction failure until the next init.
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

/**
 * provides methods implementing Visitor Pattern to create a x64 Linux Assembler code based on an abstract Code Setup
 * of Cmds and data allocations
 * 
 */
public class Linux64nasm implements Visitor, AssemblerBuilder {
	// internals
	private String header;
	/**
	 * dataHeader opens .data with the printf and scanf format strings, then opens .bss with the
	 * quadword scanf buffer, so labels written afterwards by mkData are reserved in .bss.
	 */
	private String dataHeader;
	private String codeHeader;
	/**
	 * Starts as main's fallback exit, which returns 1 if execution runs past the last command, and
	 * grows as helper subroutines are appended.
	 */
	private String codeFooter;
	private String footer;
	/**
	 * Each flag records that its helper subroutine is already in codeFooter, so it is emitted at
	 * most once per init.
	 */
	private boolean less = false;
	private boolean equal = false;
	private boolean and = false;
	private boolean not = false;
	/**
	 * Set once the .text header is written, whether by the first mkCmd or by finish when there are
	 * no commands.
	 */
	private boolean codeInitialized = false;
	/**
	 * Combined with &= from every write and cleared by any unknown instruction; it stays false
	 * until init resets it.
	 */
	private boolean noErrorOccured = true;
	private FileIO.IOutput output;
	private String errorString = "";

	@Override
	public String getError() {
		return errorString;
	}

	/**
	 * default Constructor of x64 Linux Assembler code creation
	 */
	public Linux64nasm() {
		// The output stays null until setOutput; init and every emitter dereference it, so
		// setOutput must come first.
		this.output = null;
	}

    /**
     * set output mechanism to write resulting assembler code to, could be a file, screen,...
     */
	@Override
	public void setOutput(final FileIO.IOutput out) {
		this.output = out;
	}

    /**
     * initialize Assembler x64 Linux creation
     */
	@Override
	public boolean init() {
		// Resets all per-program state so one instance can translate several programs in turn.
		this.less = false;
		this.equal = false;
		this.and = false;
		this.not = false;
		this.codeInitialized = false;
		this.noErrorOccured = true;
		this.errorString = "";

		// The empty .note.GNU-stack section marks the stack as not executable for the linker.
		this.header = "Bits 64\n\nextern printf\nextern scanf\n\n"
				+ "\t SECTION .note.GNU-stack noalloc noexec nowrite progbits\n\n";
		this.dataHeader = "\t SECTION .data \n" + "msgPRI: db \"> %d\", 10, 0\n"
				+ "msgREA: db \"<?: \",0\n" + "cnvREA: db \"%d\",0\n"+ 
				"\n" + "\t SECTION .bss \n" + "resREA: resq 1";

		this.codeHeader = "\n\t SECTION .text \n" + "\t global main\n" + "main:\n\n";
		this.codeFooter = "mov rax, 1\nret" + "\n\n";
		this.footer = new String();

		// &= on booleans does not short-circuit, so later writes still run after a failed one;
		// only the combined result is reported.
		this.noErrorOccured &= this.output.write(this.header);
		this.noErrorOccured &= this.output.write(this.dataHeader);

		return this.noErrorOccured;
	}

	private void callLess() {
		if (this.less) {
			return;
		}

		// The caller sets rcx to 1 and runs cmp before the call; call leaves the flags intact, so
		// jl still sees that comparison and rcx is cleared only when the comparison was not less.
		this.codeFooter += "\n.less:\n" + "  jl .trueless\n" + "  mov rcx, 0\n"
				+ ".trueless:\n" + "  ret\n";

		this.less = true;
	}

	private void callEqual() {
		if (this.equal) {
			return;
		}

		this.codeFooter += "\n.equal:\n" + "  je .trueEqual\n" + "  mov rcx, 0\n"
				+ ".trueEqual:\n" + "  ret\n";

		this.equal = true;
	}

	private void callAnd() {
		if (this.and) {
			return;
		}

		// Entered with the flags from cmp rax, 0 and rcx set to 0; rcx becomes 1 only if rax and
		// rbx are both nonzero. For example, 2 and 5 give 1, while 0 and 5 give 0.
		this.codeFooter += "\n.and:\n" + "  je .falseAND\n" + "  cmp rbx, 0\n"
				+ "  je .falseAND\n" + "  mov rcx, 1\n" + ".falseAND:\n" + "  ret\n";

		this.and = true;
	}

	private void callNot() {
		if (this.not) {
			return;
		}

		// Entered with the flags from cmp rax, 0 and rcx set to 1; rcx stays 1 only for rax equal
		// to 0, so any nonzero value maps to 0.
		this.codeFooter += "\n.not:\n" + "  je .trueNOT\n" + "  mov rcx, 0\n"
				+ ".trueNOT:\n" + "  ret\n";

		this.not = true;
	}

    /**
     * creates an assembler code line based on a Cmd instruction
     * @param cmd instruction to create assembler code for
     * @return true if assembler code line was created successfully
     */
	@Override
	public boolean mkCmd(final ICmd cmd) {

		if (!this.codeInitialized) {
			// The .text header is written lazily, after all mkData output, so reservations made
			// before the first command stay in .bss.
			this.noErrorOccured &= this.output.write(this.codeHeader);
			this.codeInitialized = true;
		}
		if (!cmd.getLabelMark().equals("")) {
			// The first '#' becomes ".x", the same rewrite mkJMP and mkJIN apply, so a mark "#3"
			// defines ".x3", which the jumps then reference.
			this.noErrorOccured &= this.output.write(cmd.getLabelMark().replaceFirst("#",
					".x")
					+ ":");
		}

		((Cmd) cmd).accept(this);

		return this.noErrorOccured;
	}

	/**
     * creates an assembler code line based on a IData instruction
     * @param data data to create assembler code for
     * @return true if assembler code line was created successfully
	 */
	@Override
	public boolean mkData(final IData data) {
		// '$' becomes '_' here and in visit(CmdVariableArg), so the reserved label and the pushed
		// address use the same name; the size counts quadwords.
		this.noErrorOccured &= this.output.write("  " + data.getName().replace('$', '_')
				+ ": resq " + data.getStorageSize());

		return this.noErrorOccured;
	}

	/**
     * finishes Assembler x64 Linux file creation
	 */
	@Override
	public boolean finish() {
		// With no commands, the .text header and main are still written, so the output has an
		// entry point that returns 1.
		if (!this.codeInitialized) {
			this.noErrorOccured &= this.output.write(this.codeHeader);
			this.codeInitialized = true;
		}

		this.noErrorOccured &= this.output.write(this.codeFooter);
		this.noErrorOccured &= this.output.write(this.footer);

		if (this.noErrorOccured) {
			// The output is flushed only when nothing has failed so far.
			this.noErrorOccured &= this.output.flush();
		}

		return this.noErrorOccured;
	}

	@Override
	public void visit(final CmdNoArg cmd) {

		// Codes 1 to 14 are handled here; 15 and 16 are handled by the variable and integer
		// visitors, and 17 and 18 by the label visitor.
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
			// Overwrites any earlier message, so getError reports only the last unknown
			// instruction.
			this.errorString = "missing CmdNoArg" + cmd.getCmdAndArgs() + "\n";
			this.noErrorOccured = false;
			break;
		}

	}

	private void mkADD(final CmdNoArg cmd) {
		// The top of the stack goes to rbx and the one below it to rax, so the result is
		// second-from-top op top.
		this.noErrorOccured &= this.output.write("  pop rbx;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  pop rax");
		this.noErrorOccured &= this.output.write("  add rax, rbx");
		this.noErrorOccured &= this.output.write("  push qword rax \n");
	}

	private void mkSUB(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("  pop rbx;" + cmd.getCmdAndArgs());
        this.noErrorOccured &= this.output.write("  pop rax");
        // Pushing 7 then 2 and running SUB leaves 7 - 2 = 5.
        this.noErrorOccured &= this.output.write("  sub rax, rbx");
        this.noErrorOccured &= this.output.write("  push qword rax\n");
	}

	private void mkMUL(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("  pop rbx;" + cmd.getCmdAndArgs());
        this.noErrorOccured &= this.output.write("  pop rax");
        // The one-operand imul forms the signed product in rdx:rax, and only the low 64 bits in
        // rax are pushed.
        this.noErrorOccured &= this.output.write("  imul rbx");
        this.noErrorOccured &= this.output.write("  push qword rax\n");
	}

	private void mkDIV(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("  pop rbx;" + cmd.getCmdAndArgs());
        this.noErrorOccured &= this.output.write("  pop rax");
        // cqo sign-extends rax into rdx for the signed idiv; the quotient rounds toward zero, for
        // example -7 / 2 gives -3, and the remainder in rdx is dropped.
        this.noErrorOccured &= this.output.write("  cqo");
        this.noErrorOccured &= this.output.write("  idiv rbx");
        this.noErrorOccured &= this.output.write("  push qword rax\n");
	}

	private void mkLES(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("  pop rbx;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  pop rax");
		// rcx is preset to 1 so .less has only to clear it; for 3 < 5 the result pushed is 1, and
		// for 5 < 3 it is 0.
		this.noErrorOccured &= this.output.write("  mov rcx, 1");
		this.noErrorOccured &= this.output.write("  cmp rax, rbx");
		this.noErrorOccured &= this.output.write("  call .less");
		this.noErrorOccured &= this.output.write("  push rcx\n");

		callLess();
	}

	private void mkEQU(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("  pop rbx;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  pop rax");
		this.noErrorOccured &= this.output.write("  mov rcx, 1");
        this.noErrorOccured &= this.output.write("  cmp rax, rbx");
        this.noErrorOccured &= this.output.write("  call .equal");
        this.noErrorOccured &= this.output.write("  push rcx\n");

		callEqual();
	}

	private void mkAND(final CmdNoArg cmd) {
		// Here the top value goes to rax and the next to rbx; the cmp sets the flags that .and
		// checks first.
		this.noErrorOccured &= this.output.write("  pop rax;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  pop rbx");
		this.noErrorOccured &= this.output.write("  mov rcx, 0");
		this.noErrorOccured &= this.output.write("  cmp rax, 0");
		this.noErrorOccured &= this.output.write("  call .and");
		this.noErrorOccured &= this.output.write("  push rcx\n");

		callAnd();
	}

	private void mkNOT(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("  pop rax;" + cmd.getCmdAndArgs());
		// The result is 1 for a zero operand and 0 for any other value.
		this.noErrorOccured &= this.output.write("  mov rcx, 1");
        this.noErrorOccured &= this.output.write("  cmp rax, 0");
        this.noErrorOccured &= this.output.write("  call .not");
        this.noErrorOccured &= this.output.write("  push rcx\n");

		callNot();
	}

	private void mkLV(final CmdNoArg cmd) {
		// Pops an index and a base address, then pushes the quadword at base + 8 * index; for base
		// B and index 3 it reads [B+24]. The unsigned mul also overwrites rdx.
		this.noErrorOccured &= this.output.write("  pop rax;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  mov rbx, 8");
        this.noErrorOccured &= this.output.write("  mul rbx");
        this.noErrorOccured &= this.output.write("  pop rbx");
        this.noErrorOccured &= this.output.write("  add rbx, rax");
        this.noErrorOccured &= this.output.write("  push qword [rbx]\n");
	}

	private void mkSTR(final CmdNoArg cmd) {
		// Expects the index on top, then the base address, then the value, and stores the value at
		// base + 8 * index.
		this.noErrorOccured &= this.output.write("  pop rax;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  mov rbx, 8");
        this.noErrorOccured &= this.output.write("  mul rbx");
        this.noErrorOccured &= this.output.write("  pop rbx");
        this.noErrorOccured &= this.output.write("  add rbx, rax");
        this.noErrorOccured &= this.output.write("  pop rax");
        this.noErrorOccured &= this.output.write("  mov qword [rbx], rax \n");
	}

	private void mkPRI(final CmdNoArg cmd) {
		// printf takes the format in rdi and the value in rsi; rax = 0 tells the variadic call
		// that no vector registers carry arguments.
		this.noErrorOccured &= this.output.write("  mov rdi, msgPRI;"+ cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  pop rsi");
		this.noErrorOccured &= this.output.write("  mov rax, 0");
		mkCall("printf");
	}

	/**
	 * Calls a C function with rsp aligned to 16 bytes, as the ABI wants, whatever the program's own
	 * pushes left; r12, which the callee preserves, keeps rsp until the call returns.
	 */
	private void mkCall(final String function) {
		this.noErrorOccured &= this.output.write("  mov r12, rsp");
		this.noErrorOccured &= this.output.write("  and rsp, -16");
		this.noErrorOccured &= this.output.write("  call " + function);
		this.noErrorOccured &= this.output.write("  mov rsp, r12");
	}

	private void mkREA(final CmdNoArg cmd) {
		// Prints the prompt, then reads one integer into resREA through scanf and pushes it onto
		// the operand stack.
		this.noErrorOccured &= this.output.write("  mov rdi, msgREA;"+ cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  mov rax, 0");
        mkCall("printf");
        this.noErrorOccured &= this.output.write("  mov rdi, cnvREA;");
        this.noErrorOccured &= this.output.write("  mov rsi, resREA");
        this.noErrorOccured &= this.output.write("  mov rax, 0");
        mkCall("scanf");
        // scanf("%d") fills only the low 4 bytes, so the value is pushed sign-extended.
        this.noErrorOccured &= this.output.write("  movsxd rax, dword [resREA]");
        this.noErrorOccured &= this.output.write("  push rax");
	}

	private void mkNOP(final CmdNoArg cmd) {
		this.noErrorOccured &= this.output.write("         ;" + cmd.getCmdAndArgs());
	}

	private void mkSTP(final CmdNoArg cmd) {
		// Returns 0 from main, unlike the footer's fallback return of 1; the remaining code still
		// follows in the output.
		this.noErrorOccured &= this.output.write("  mov rax, 0;"+ cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  ret " + "\n");
	}

	@Override
	public void visit(final CmdLabelArg cmd) {

		switch (cmd.getInstruction()) {
		case 17:
			mkJMP(cmd);
			break;
		case 18:
			mkJIN(cmd);
			break;
		default:
			this.errorString = "missing CmdLabelArg" + cmd.getCmdAndArgs() + "\n";
			this.noErrorOccured = false;
			break;
		}

	}

	private void mkJMP(final CmdLabelArg cmd) {
		// The label target is rewritten exactly as mkCmd rewrites label marks, so both name the
		// same assembler label.
		this.noErrorOccured &= this.output.write("  jmp "
				+ cmd.getLabelArg().getLabel().replaceFirst("#", ".x") + ";"
				+ cmd.getCmdAndArgs() + "\n");
	}

	private void mkJIN(final CmdLabelArg cmd) {
		// Pops the condition and jumps only when it is 0, so the jump is taken on false; any
		// nonzero value falls through.
		this.noErrorOccured &= this.output.write("  pop rax;" + cmd.getCmdAndArgs());
		this.noErrorOccured &= this.output.write("  cmp rax, 0");
		this.noErrorOccured &= this.output.write("  je "
				+ cmd.getLabelArg().getLabel().replaceFirst("#", ".x") + "\n");
	}

	@Override
	public void visit(final CmdIntegerArg cmd) {

		// Only code 16 is valid here; it pushes the integer literal as an immediate.
		if (cmd.getInstruction() != 16) {
			this.errorString = "missing CmdIntegerArg" + cmd.getCmdAndArgs() + "\n";
			this.noErrorOccured = false;
			return;
		}

		this.noErrorOccured &= this.output.write("  push "
				+ cmd.getValueArg().getValue() + ";" + cmd.getCmdAndArgs() + "\n");
	}

	@Override
	public void visit(final CmdVariableArg cmd) {

		if (cmd.getInstruction() != 15) {
			this.errorString = "missing CmdVariableArg" + cmd.getCmdAndArgs() + "\n";
			this.noErrorOccured = false;
			return;
		}

		// Pushes the address of the variable's reserved label, with the same '$' to '_' rewrite as
		// mkData.
		this.noErrorOccured &= this.output.write("  push "
				+ cmd.getVarArg().getVariable().replace('$', '_') + ";"
				+ cmd.getCmdAndArgs());
		// A zero index follows the address, giving the base and index pair that mkLV and mkSTR
		// consume; a later ADD can move the index, as in push 3, ADD, which selects element 3.
		this.noErrorOccured &= this.output.write("  push 0" + "\n");
	}

	/**
	 * Allocations are emitted through mkData, not through accept, so this visit produces no
	 * output.
	 */
	@Override
	public void visit(final DataAllocation data) {
		// not necessary because work is done in mkData()
		return;
	}

}
