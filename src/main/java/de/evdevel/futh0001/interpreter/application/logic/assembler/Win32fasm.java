/*
 * Translates a stack-machine program into 32-bit Windows assembly text for the Flat Assembler,
 * writing each line through an output set with setOutput. The expected order is setOutput, init
 * (writes the file header and data section header), mkData for each variable, mkCmd for each
 * command, then finish. Each command is written as it arrives, while small comparison subroutines
 * collect in codeFooter and are only written by finish. All write results are ANDed into one
 * success flag, which init resets.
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
 * A Assembler which produce windows 32 Bit Assembler Code for the Flat
 * Assembler
 */
public class Win32fasm implements Visitor, AssemblerBuilder {
	/**
	 * Text blocks built by init; codeFooter grows as comparison subroutines are first needed.
	 */
	private String header;
	private String dataHeader;
	private String codeHeader;
	private String codeFooter;
	private String footer;
	/**
	 * Each flag marks that its subroutine is already in codeFooter, so it is appended at most
	 * once.
	 */
	private boolean less = false;
	private boolean equal = false;
	private boolean and = false;
	private boolean not = false;
	/**
	 * Set by the first mkCmd or by finish; any mkData after that writes into the code section
	 * instead of the data section.
	 */
	private boolean codeInitialized = false;
	/**
	 * Once a write fails or an unknown instruction is seen this stays false until init, because it
	 * is only updated with &= or set to false.
	 */
	private boolean noErrorOccured = true;
	private FileIO.IOutput output;
	/**
	 * Holds only the most recent unknown-instruction message; init clears it.
	 */
	private String errorString = "";

	@Override
	public String getError() {
		return errorString;
	}

	/**
	 * constructor
	 */
	public Win32fasm() {
		// Output stays null until setOutput, and init writes through it, so setOutput must come
		// first.
		output = null;
	}

	@Override
	public void setOutput(FileIO.IOutput out) {
		output = out;
	}

	@Override
	public boolean init() {
		// Resetting every flag and the footer lets one instance generate several programs in turn.
		less = false;
		equal = false;
		and = false;
		not = false;
		codeInitialized = false;
		noErrorOccured = true;
		errorString = "";

		header = "format PE console\n" + "entry main\n"
				+ "include 'win32a.inc'\n\n";
		// msgPRI is the printf format for output, msgREA the input prompt, cnvREA the scanf
		// format, and resREA reserves one dword for the value scanf reads.
		dataHeader = "section '.data' data readable writeable\n\n"
				+ "msgPRI db \"> %d\", 10, 0\n"
				+ "msgREA db \"<?: \",0\n" + "cnvREA db \"%d\",0\n"
				+ "resREA rd 1\n\n";
		codeHeader = "\nsection '.code' code readable executable\n"
				+ "main:\n\n";
		codeFooter = new String();
		// The program ends with exit(0); the import section binds printf, scanf and exit from
		// msvcrt.dll.
		footer = "push 0\n"
				+ "call [exit]\n\n"
				+ "section '.idata' import data readable\n"
				+ "library msvcrt,'msvcrt.dll'\n"
				+ "import msvcrt, printf,'printf', scanf,'scanf', exit,'exit'\n";

		// The code section header is held back until the first command so that mkData lines land
		// in the data section.
		noErrorOccured &= output.write(header);
		noErrorOccured &= output.write(dataHeader);
		return noErrorOccured;
	}

	/*
	 * helper to create code for less
	 */
	private void callLess() {
		if (less)
			return;
		// Entered with the flags of cmp eax, ebx and ecx already 1; ecx is cleared unless eax is
		// signed-less than ebx.
		codeFooter += "\n.less:\n" + "  jl .trueless\n" + "  mov ecx, 0\n"
				+ ".trueless:\n" + "  ret\n";
		less = true;
	}

	/*
	 * helper to create code for equal
	 */
	private void callEqual() {
		if (equal)
			return;
		codeFooter += "\n.equal:\n" + "  je .trueEqual\n" + "  mov ecx, 0\n"
				+ ".trueEqual:\n" + "  ret\n";
		equal = true;
	}

	/*
	 * helper to create code for and
	 */
	private void callAnd() {
		if (and)
			return;
		// Entered after cmp eax, 0 with ecx 0; ecx becomes 1 only if both eax and ebx are nonzero,
		// e.g. eax 3 and ebx 0 leaves 0.
		codeFooter += "\n.and:\n" + "  je .falseAND\n" + "  cmp ebx, 0\n"
				+ "  je .falseAND\n" + "  mov ecx, 1\n" + ".falseAND:\n"
				+ "  ret\n";
		and = true;
	}

	/*
	 * helper to create code for not
	 */
	private void callNot() {
		if (not)
			return;
		// Entered after cmp eax, 0 with ecx 1; any nonzero eax clears ecx, so 0 gives 1 and 5
		// gives 0.
		codeFooter += "\n.not:\n" + "  je .trueNOT\n" + "  mov ecx, 0\n"
				+ ".trueNOT:\n" + "  ret\n";
		not = true;
	}

	@Override
	public boolean mkCmd(ICmd cmd) {
		if (!codeInitialized) {
			noErrorOccured &= output.write(codeHeader);
			codeInitialized = true;
		}
		// The first '#' of a label becomes ".x", e.g. "#5" becomes ".x5:"; mkJMP and mkJIN rewrite
		// targets the same way so they match.
		if (!cmd.getLabelMark().equals(""))
			noErrorOccured &= output.write(cmd.getLabelMark().replaceFirst(
					"#", ".x")
					+ ":");
		((Cmd) cmd).accept(this);
		return noErrorOccured;
	}

	@Override
	public boolean mkData(IData data) {
		// '$' becomes '_' as in the variable push, so names agree; e.g. "a$1" with size 3 gives
		// "a_1 rd 3", three dwords.
		noErrorOccured &= output.write("  " // 2 whitespaces for graphical
								// exposition
						+ data.getName().replace('$', '_') + " rd " + data.getStorageSize());
		return noErrorOccured;
	}

	@Override
	public boolean finish() {
		// Written even if no command came, so the exit code of footer still sits in a code
		// section.
		if (!codeInitialized) {
			noErrorOccured &= output.write(codeHeader);
			codeInitialized = true;
		}
		noErrorOccured &= output.write(codeFooter);
		noErrorOccured &= output.write(footer);
		// Flush is only tried when all writes succeeded, and its result joins the flag.
		if (noErrorOccured)
			noErrorOccured &= output.flush();
		return noErrorOccured;
	}

	@Override
	public void visit(CmdNoArg cmd) {
		// Instruction numbers 1 to 14 are accepted here; any other number records an error and
		// writes nothing.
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
			errorString = "missing CmdNoArg" + cmd.getCmdAndArgs() + "\n";
			noErrorOccured = false;
		}
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkADD(CmdNoArg cmd) {
		// The right operand is on top, so for stack a b this pops b into ebx and a into eax and
		// pushes a+b; the command text follows ';' as an assembly comment.
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  add eax, ebx");
		noErrorOccured &= output.write("  push dword eax \n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkSUB(CmdNoArg cmd) {
		// With stack a b the result is a-b, e.g. 7 3 gives 4.
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  sub eax, ebx");
		noErrorOccured &= output.write("  push dword eax\n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkMUL(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		// imul puts the 64-bit product in edx:eax; only the low 32 bits in eax are pushed.
		noErrorOccured &= output.write("  imul ebx");
		noErrorOccured &= output.write("  push dword eax\n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkDIV(CmdNoArg cmd) {
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		// cdq sign-extends eax into edx for the signed idiv; only the quotient is pushed, e.g. 7
		// and -2 give -3.
		noErrorOccured &= output.write("  cdq");
		noErrorOccured &= output.write("  idiv ebx");
		noErrorOccured &= output.write("  push dword eax\n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkLES(CmdNoArg cmd) {
		// Pushes 1 when a < b (signed) for stack a b, else 0; e.g. 2 5 gives 1.
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  mov ecx, 1");
		noErrorOccured &= output.write("  cmp eax, ebx");
		// The call does not change the flags, so .less still sees this cmp and clears ecx to 0
		// unless eax is less than ebx (signed jl).
		noErrorOccured &= output.write("  call .less");
		noErrorOccured &= output.write("  push ecx\n");
		callLess();
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkEQU(CmdNoArg cmd) {
		// Pushes 1 when the two top values are equal, else 0, via the .equal subroutine.
		noErrorOccured &= output.write("  pop ebx;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  mov ecx, 1");
		noErrorOccured &= output.write("  cmp eax, ebx");
		noErrorOccured &= output.write("  call .equal");
		noErrorOccured &= output.write("  push ecx\n");
		callEqual();
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkAND(CmdNoArg cmd) {
		// Operand order does not matter here; the result is 1 only when both popped values are
		// nonzero.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  mov ecx, 0");
		noErrorOccured &= output.write("  cmp eax, 0");
		noErrorOccured &= output.write("  call .and");
		noErrorOccured &= output.write("  push ecx\n");
		callAnd();
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkNOT(CmdNoArg cmd) {
		// Replaces the top value with 1 if it is 0, else with 0.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  mov ecx, 1");
		noErrorOccured &= output.write("  cmp eax, 0");
		noErrorOccured &= output.write("  call .not");
		noErrorOccured &= output.write("  push ecx\n");
		callNot();
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkLV(CmdNoArg cmd) {
		// The top is an index and below it a base address; this pushes the dword at base +
		// index*4, e.g. index 2 reads base+8.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  mov ebx, 4");
		noErrorOccured &= output.write("  mul ebx");
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  add ebx, eax");
		noErrorOccured &= output.write("  push dword[ebx]\n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkSTR(CmdNoArg cmd) {
		// Pops index, then base address, then the value, and stores the value at base + index*4.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  mov ebx, 4");
		noErrorOccured &= output.write("  mul ebx");
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  add ebx, eax");
		noErrorOccured &= output.write("  pop eax");
		noErrorOccured &= output.write("  mov dword [ebx], eax \n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkPRI(CmdNoArg cmd) {
		// The format is pushed above the value to print; add esp, 8 then removes both, so the
		// printed value leaves the stack.
		noErrorOccured &= output.write("  push msgPRI;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  call [printf]");
		noErrorOccured &= output.write("  add esp, 8");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkREA(CmdNoArg cmd) {
		// After the prompt, scanf reads into resREA; only cnvREA is popped afterwards, so resREA's
		// address is left to be popped into ebx and the read value pushed.
		noErrorOccured &= output.write("  push msgREA;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  call [printf]");
		noErrorOccured &= output.write("  add esp, 4");
		noErrorOccured &= output.write("  push resREA");
		noErrorOccured &= output.write("  push cnvREA");
		noErrorOccured &= output.write("  call [scanf]");
		noErrorOccured &= output.write("  add esp, 4");
		noErrorOccured &= output.write("  pop ebx");
		noErrorOccured &= output.write("  push dword[ebx]\n");
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkNOP(CmdNoArg cmd) {
		// Writes only an assembly comment.
		noErrorOccured &= output.write("      ;" + cmd.getCmdAndArgs());
	}

	/*
	 * helper for CmdNoArg
	 */
	private void mkSTP(CmdNoArg cmd) {
		// Ends the program with exit(0) at this point.
		noErrorOccured &= output.write("  push 0;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  call [exit]\n");
	}

	@Override
	public void visit(CmdLabelArg cmd) {
		// Instruction 17 jumps unconditionally, 18 jumps conditionally; other numbers record an
		// error.
		switch (cmd.getInstruction()) {
		case 17:
			mkJMP(cmd);
			break;
		case 18:
			mkJIN(cmd);
			break;
		default:
			errorString = "missing CmdLabelArg" + cmd.getCmdAndArgs() + "\n";
			noErrorOccured = false;
		}
	}

	/*
	 * helper for CmdLabelArg
	 */
	private void mkJMP(CmdLabelArg cmd) {
		noErrorOccured &= output.write("  jmp "
				+ cmd.getLabelArg().getLabel().replaceFirst("#",
						".x") + ";" + cmd.getCmdAndArgs() + "\n");
	}

	/*
	 * helper for CmdLabelArg
	 */
	private void mkJIN(CmdLabelArg cmd) {
		// Pops one value and jumps to the label only when it is 0, otherwise falls through.
		noErrorOccured &= output.write("  pop eax;" + cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  cmp eax, 0");
		noErrorOccured &= output.write("  je "
				+ cmd.getLabelArg().getLabel().replaceFirst("#",
						".x") + "\n");
	}

	@Override
	public void visit(CmdIntegerArg cmd) {
		// Only instruction 16 is handled, pushing the literal value.
		if (cmd.getInstruction() != 16) {
			errorString = "missing CmdIntegerArg" + cmd.getCmdAndArgs() + "\n";
			noErrorOccured = false;
			return;
		}
		noErrorOccured &= output.write("  push " + cmd.getValueArg().getValue()
				+ ";" + cmd.getCmdAndArgs() + "\n");
	}

	@Override
	public void visit(CmdVariableArg cmd) {
		// Only instruction 15 is handled: it pushes the variable's address then index 0, the base
		// and index pair that mkLV and mkSTR pop.
		if (cmd.getInstruction() != 15) {
			errorString = "missing CmdVariableArg" + cmd.getCmdAndArgs() + "\n";
			noErrorOccured = false;
			return;
		}
		noErrorOccured &= output.write("  push "
				+ cmd.getVarArg().getVariable().replace('$', '_') + ";"
				+ cmd.getCmdAndArgs());
		noErrorOccured &= output.write("  push 0\n");
	}

	@Override
	public void visit(DataAllocation data) {
	}
}
