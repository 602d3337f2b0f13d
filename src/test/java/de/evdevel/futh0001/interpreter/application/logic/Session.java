package de.evdevel.futh0001.interpreter.application.logic;

import de.evdevel.futh0001.interpreter.application.logic.error.Info;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The one model of a test run, as Main builds it, observed the way MainFrameController and the
 * views observe it: output is fetched on WriteOutput, input given on GetInput, assembler messages
 * fetched on WriteInfo; every other state is queued for the test to wait on.
 */
public class Session implements Observer {

	/**
	 * One model for the JVM, shared with MainFrameTest; tests using it must not run at the same
	 * time.
	 */
	public static final InterpreterImpl model = new InterpreterImpl();
	private static final Session session = new Session();

	public static final List<Integer> output = new Vector<Integer>();
	public static final Deque<Integer> input = new ArrayDeque<Integer>();
	public static final List<String> infos = new Vector<String>();
	/**
	 * States go through a blocking queue so a test can wait for one raised on another thread.
	 */
	private static final BlockingQueue<String> states = new LinkedBlockingQueue<String>();

	static {
		model.addObserver(session);
	}

	@Override
	public void update(Observable o, Object state) {
		String name = state.getClass().getSimpleName();
		if (name.equals("WriteOutput"))
			output.addAll(model.getValue());
		else if (name.equals("GetInput"))
			model.setValue(input.removeFirst());
		else if (name.equals("WriteInfo"))
			for (Info info : model.getAssemblerMessage())
				infos.add(info.getInfo());
		else if (!name.equals("MachineRunning"))
			states.add(name);
	}

	/** Back to the loader with nothing pending, whatever the last test left. */
	public static void reset() {
		// stop leaves a run or the debugger, resetError an error state; the states both raise are
		// cleared afterwards.
		model.stop();
		model.resetError();
		states.clear();
		output.clear();
		input.clear();
		infos.clear();
	}

	/** The next state a test waits for, or null after ten seconds. */
	public static String next() throws InterruptedException {
		// A null makes the assertion fail instead of hanging the test.
		return states.poll(10, TimeUnit.SECONDS);
	}

	public static String resource(String name) throws Exception {
		// Going through the URI decodes characters such as spaces in the folder path.
		return new File(Session.class.getResource("/" + name).toURI()).getPath();
	}

	/** Loads a program from the test resources and answers the state it ends in. */
	public static String load(String name) throws Exception {
		model.loadCode(resource(name));
		return next();
	}

	/** Loads the given source text from a file prog.code in dir. */
	public static String loadText(Path dir, String source) throws Exception {
		Path file = dir.resolve("prog.code");
		// Each call overwrites the same prog.code.
		Files.writeString(file, source);
		model.loadCode(file.toString());
		return next();
	}

	/** Runs the loaded program with these inputs and answers the state it ends in. */
	public static String run(Integer... values) throws Exception {
		input.addAll(List.of(values));
		model.runProg();
		return next();
	}
}
