/*
 * Tests InterpreterImpl through the shared Session model. Each test starts in the loader, calls
 * methods such as loadCode, runProg, step and stop, and reads back, in order, the simple names of
 * the states the model announces. Load checks cover IO, scanner, parser and semantic errors with
 * their line and column. Run checks cover output, machine errors, breakpoints and steps, the built
 * executable, fresh memory per run and calls the current state ignores. Each error is left through
 * resetError or stop before the next load.
 */
package de.evdevel.futh0001.interpreter.application.logic;

import static de.evdevel.futh0001.interpreter.application.logic.Session.infos;
import static de.evdevel.futh0001.interpreter.application.logic.Session.load;
import static de.evdevel.futh0001.interpreter.application.logic.Session.loadText;
import static de.evdevel.futh0001.interpreter.application.logic.Session.model;
import static de.evdevel.futh0001.interpreter.application.logic.Session.next;
import static de.evdevel.futh0001.interpreter.application.logic.Session.output;
import static de.evdevel.futh0001.interpreter.application.logic.Session.run;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;
import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.IOError;
import de.evdevel.futh0001.interpreter.application.logic.error.MachineError;
import de.evdevel.futh0001.interpreter.application.logic.error.MultipleError;
import de.evdevel.futh0001.interpreter.application.logic.error.ParserError;
import de.evdevel.futh0001.interpreter.application.logic.error.ScannerError;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the program through InterpreterImpl, as Main joins it, and the rules they rest on.
 */
class InterpreterImplTest {

	/**
	 * Printed values of all.code for input -5; both the interpreter run and the built executable
	 * must print exactly these.
	 */
	private static final List<Integer> ALL_OUTPUT =
			List.of(5, 3, 42, 1, 0, 1, 1, 0, 0, 1, 1, 0, -5, 20, 10, 99);

	/**
	 * JUnit gives each test a new empty folder for written sources and executables.
	 */
	@TempDir
	Path dir;

	@BeforeEach
	void backToLoader() {
		// Model, output, input and infos are static, so each test clears what the previous one
		// left.
		Session.reset();
	}

	@Test
	void loadShowsTheProgramName() throws Exception {
		assertEquals("MachineInitialized", load("sum.code"));
		assertEquals("sum.code", model.getProgName());
	}

	@Test
	void runReadsInputAndPrintsOutput() throws Exception {
		load("sum.code");
		// 3 and 4 are queued and handed over on each GetInput; sum.code prints their sum, 7.
		assertEquals("MachineFinished", run(3, 4));
		assertEquals(List.of(7), output);
	}

	@Test
	void everyInstructionGivesTheInterpretersResult() throws Exception {
		// SUB, DIV and LES take the deeper value first; EQU, AND, NOT give 1 or 0; JIN jumps on 0
		// only; an array cell is LA plus its index.
		load("all.code");
		assertEquals("MachineFinished", run(-5));
		assertEquals(ALL_OUTPUT, output);
	}

	@Test
	void loadErrorsNameKindTextLineAndColumn() throws Exception {
		// The temp folder is empty, so the file can't be read.
		model.loadCode(dir.resolve("missing.code").toString());
		assertEquals("IO_Error", next());
		assertInstanceOf(IOError.class, model.getErrorMessage());
		model.resetError();
		assertEquals("LoadIntermediatCode", next());

		// In each case here the column is that of the last character of the token concerned. For
		// example, in STR, tab, x the tab counts as one, so x is at 1:5; in LA $x, x is at 1:5.
		assertEquals(List.of("scanner 1:5"), errors("STR\tx\n"));
		assertEquals(List.of("scanner 2:2"), errors("LC 1\nLX 2\nSTP\n"));
		assertEquals(List.of("parser 2:3 TokenCommand"), errors("LC\nSTP\n"));
		assertEquals(List.of("1:5 This variable is not declared."), errors("LA $x\nSTP\n"));
		assertEquals(List.of("1:12 This label is an argument in a jump command but marks no target command."),
				errors("JMP\t#nowhere\nSTP\n"));
		assertEquals(List.of("2:2 This label marks two or more target commands."),
				errors("#a NOP\n#a NOP\nJMP #a\n"));
		String unused = "This label marks a target command but is not used as an argument in a jump command.";
		// With three #y, the duplicate rule reports only the second and third, while the unused
		// rule reports all three, after the duplicates.
		assertEquals(List.of("2:2 This label marks two or more target commands.",
				"3:2 This label marks two or more target commands.",
				"1:2 " + unused, "2:2 " + unused, "3:2 " + unused),
				errors("#y NOP\n#y NOP\n#y NOP\nSTP\n"));
		// Errors on several lines are all collected: the redeclared $a and the zero-size $b.
		assertEquals(List.of("2:5 This variable is already declared.", "3:5 Empty arrays are not allowed"),
				errors("DS $a 1\nDS $a 1\nDS $b 0\nSTP\n"));
	}

	/**
	 * Loading must fail with Parser_Error. The MultipleError is flattened into one string per
	 * error, and any error that is neither a scanner nor a parser error is cast to SemanticError.
	 * Afterwards the model is back in the loader, so one test can call this many times.
	 */
	private List<String> errors(String source) throws Exception {
		assertEquals("Parser_Error", loadText(dir, source));
		List<String> found = new ArrayList<String>();
		for (Error e : (MultipleError) model.getErrorMessage()) {
			if (e instanceof ScannerError s)
				found.add("scanner " + s.getLine() + ":" + s.getColumn());
			else if (e instanceof ParserError p)
				found.add("parser " + p.getLine() + ":" + p.getColumn() + " " + p.getToken());
			else {
				SemanticError s = (SemanticError) e;
				found.add(s.getLine() + ":" + s.getColumn() + " " + s.getErrorText());
			}
		}
		model.resetError();
		assertEquals("LoadIntermediatCode", next());
		return found;
	}

	@Test
	void machineErrorsStopTheRun() throws Exception {
		// DIV takes the deeper value first, so this is 1 / 0.
		assertEquals("division by zero", machineError("LC 1\nLC 0\nDIV\nSTP\n"));
		// $a has one cell; its address plus 1 is one past the end, and LV reads there.
		assertEquals("address out of range", machineError("DS $a 1\nLA $a\nLC 1\nADD\nLV\nSTP\n"));
		assertEquals("stack overflow", machineError("LC 1\nADD\nSTP\n"));
	}

	/**
	 * Runs with no input, expects Machine_Error and takes its text. stop then returns the model to
	 * the loader for the next source.
	 */
	private String machineError(String source) throws Exception {
		loadText(dir, source);
		assertEquals("Machine_Error", run());
		String text = ((MachineError) model.getErrorMessage()).toString();
		model.stop();
		assertEquals("LoadIntermediatCode", next());
		return text;
	}

	@Test
	void debuggerStopsAtBreakpointStepsAndContinues() throws Exception {
		load("sum.code");
		model.setDebugMode();
		assertEquals("DebuggerInitialized", next());
		// Index 1 of the variable list is $b, so $a comes first.
		assertEquals("$b", model.getVariables().get(1).getName());
		ICmd add = model.getCommands().get(10);
		assertEquals("ADD", add.getCmdAndArgs());
		// Command index 10 of sum.code is ADD.
		model.toggleBreakPoint(add);

		assertEquals("BreakPointReached", run(3, 4));
		// The machine halts before ADD runs: the stack still holds 3 and 4.
		assertEquals(10, model.getCurrentCodePos());
		assertArrayEquals(new int[] {3, 4}, model.getVariableValues());
		assertArrayEquals(new int[] {3, 4}, model.getStack());

		// One step runs ADD, 3 + 4 = 7, and halts at the next command, index 11.
		model.step();
		assertEquals("BreakPointReached", next());
		assertEquals(11, model.getCurrentCodePos());
		assertArrayEquals(new int[] {7}, model.getStack());

		assertEquals("MachineFinished", run());
		assertEquals(List.of(7), output);
		// After the program finishes, step starts it over and the debugger is back in its initial
		// state.
		model.step(); // Redo
		assertEquals("DebuggerInitialized", next());
	}

	@Test
	void createdExecutableBehavesLikeTheInterpreter() throws Exception {
		// Skipped on other architectures, since the built code only runs on x86-64.
		assumeTrue(System.getProperty("os.arch").equals("amd64"), "the generated code is x86-64");
		load("all.code");
		String exe = dir.resolve("all").toString();
		model.createExe(exe);
		assertEquals("ExeCreated", next());
		// infos holds the text of every WriteInfo message; on failure, the whole list is shown.
		assertTrue(infos.contains("gcc -no-pie -o" + exe + " " + exe + ".o"), infos.toString());

		// -5 is written to stdin and stdin is closed; each number after "> " in stdout is
		// collected.
		Process process = new ProcessBuilder(exe).start();
		process.getOutputStream().write("-5\n".getBytes());
		process.getOutputStream().close();
		Matcher printed = Pattern.compile("> (-?\\d+)").matcher(new String(process.getInputStream().readAllBytes()));
		List<Integer> values = new ArrayList<Integer>();
		while (printed.find())
			values.add(Integer.parseInt(printed.group(1)));
		assertEquals(0, process.waitFor());
		assertEquals(ALL_OUTPUT, values);
	}

	@Test
	void exeInMissingFolderGivesIOErrorAndTheNextProgramRuns() throws Exception {
		load("a.code");
		// The folder does not exist, so writing the executable fails.
		model.createExe(dir.resolve("no/such/folder/a").toString());
		assertEquals("IO_Error", next());
		model.resetError();
		assertEquals("LoadIntermediatCode", next());

		load("b.code");
		assertEquals("b.code", model.getProgName());
		run();
		// Only 222, since output was cleared at the start and a.code never ran.
		assertEquals(List.of(222), output);
	}

	@Test
	void everyRunStartsFromZeroCells() throws Exception {
		// Three runs, the third in debug mode; count.code prints 1 each time, so memory starts at
		// zero on every run. Cells kept between runs would give 1, 2, 3.
		load("count.code");
		run();
		run();
		model.setDebugMode();
		// Takes DebuggerInitialized off the queue so run reads the state of the run.
		next();
		run();
		assertEquals(List.of(1, 1, 1), output);
	}

	@Test
	void backToLoaderLoadsAnotherProgram() throws Exception {
		load("a.code");
		run();
		model.stop();
		assertEquals("LoadIntermediatCode", next());
		load("b.code");
		run();
		// output keeps growing across runs: 111 from a.code, then 222 from b.code.
		assertEquals(List.of(111, 222), output);
	}

	@Test
	void callsTheStateDoesNotAllowAreIgnored() throws Exception {
		// The loader allows only loading: no run, no debugger, no getters.
		model.runProg();
		model.setDebugMode();
		model.createExe(dir.resolve("x").toString());
		assertNull(model.getProgName());
		assertNull(model.getErrorMessage());
		assertEquals("LoadIntermediatCode", model.getState().getClass().getSimpleName());

		// An error state allows only leaving it: loading waits for OK.
		loadText(dir, "LX\n");
		model.loadCode(Session.resource("a.code"));
		model.runProg();
		assertEquals("Parser_Error", model.getState().getClass().getSimpleName());
	}
}
