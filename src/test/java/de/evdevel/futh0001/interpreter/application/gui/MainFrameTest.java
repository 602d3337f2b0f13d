/*
 * Drives the real window on its own thread while the test thread changes the shared Session model
 * and polls, through the display, which control the shell's StackLayout shows on top. The UI
 * thread runs open and then closeWindow. The test waits for the shell to exist, then checks that
 * load, run, stop and error transitions switch the shown view. It also checks that the about box
 * blocks its event handler until an Escape key is posted. The finally block disposes the shell on
 * the UI thread and waits up to ten seconds for that thread to end.
 */
package de.evdevel.futh0001.interpreter.application.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.evdevel.futh0001.interpreter.application.gui.error.ErrorView;
import de.evdevel.futh0001.interpreter.application.gui.loadcode.LoadCodeView;
import de.evdevel.futh0001.interpreter.application.gui.runcode.RunCodeView;
import de.evdevel.futh0001.interpreter.application.logic.Session;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The window under Xvfb, as Main opens it, on the one model of the test run.
 */
class MainFrameTest {

	private Shell shell;

	@Test
	void windowSwitchesViewsWithTheModelsState() throws Exception {
		// The model is static and shared, so it is put back in the loader first; the window must
		// start on LoadCodeView.
		Session.reset();
		MainFrame window = new MainFrame(Session.model);
		// The window gets its own thread so the test thread stays free to drive the model and
		// poll.
		Thread ui = new Thread(() -> {
			window.open();
			window.closeWindow();
		});
		ui.start();
		// Up to 100 tries of 100 ms, about ten seconds; if getShell stays null, shell is null and
		// the next line throws.
		for (int i = 0; i < 100 && (shell = window.getShell()) == null; i++)
			Thread.sleep(100);
		Display display = shell.getDisplay();
		try {
			waitForView(LoadCodeView.class);

			Session.model.loadCode(Session.resource("sum.code"));
			RunCodeView run = (RunCodeView) waitForView(RunCodeView.class);
			AtomicReference<String> console = new AtomicReference<String>();
			// Widgets are read only on the display thread; the AtomicReference carries the text
			// back to the test thread.
			display.syncExec(() -> console.set(run.getConsole().getText()));
			assertEquals("SYS:\\> sum.code loaded...", console.get());

			Session.model.stop();
			waitForView(LoadCodeView.class);
			Session.model.loadCode("missing.code");
			waitForView(ErrorView.class);
			Session.model.resetError();
			waitForView(LoadCodeView.class);

			// The about button opens a modal box, which stays until Escape closes it.
			AtomicBoolean aboutClosed = new AtomicBoolean();
			// Uses asyncExec because the MouseDown handler stays inside the modal box; aboutClosed
			// is set only when the handler returns.
			display.asyncExec(() -> {
				find(shell, "about").notifyListeners(SWT.MouseDown, new Event());
				aboutClosed.set(true);
			});
			// After 1.5 s the flag must still be false, so the box is still open.
			Thread.sleep(1500);
			assertFalse(aboutClosed.get());
			display.syncExec(() -> {
				Event key = new Event();
				key.type = SWT.KeyDown;
				key.keyCode = SWT.ESC;
				display.post(key);
				key.type = SWT.KeyUp;
				display.post(key);
			});
			// Gives the handler up to five seconds to return after Escape.
			for (int i = 0; i < 50 && !aboutClosed.get(); i++)
				Thread.sleep(100);
			assertTrue(aboutClosed.get());
		} finally {
			display.syncExec(shell::dispose);
			ui.join(10000);
		}
	}

	/**
	 * Polls topControl every 100 ms, up to 100 tries. The first check sees null, so it always
	 * sleeps at least once. The failure message names both the wanted and the shown view.
	 */
	private Control waitForView(Class<?> view) throws InterruptedException {
		AtomicReference<Control> top = new AtomicReference<Control>();
		for (int i = 0; i < 100 && !view.isInstance(top.get()); i++) {
			Thread.sleep(100);
			shell.getDisplay().syncExec(() -> top.set(((StackLayout) shell.getLayout()).topControl));
		}
		assertTrue(view.isInstance(top.get()), "expected " + view.getSimpleName() + ", shown " + top.get());
		return top.get();
	}

	/**
	 * Searches the widget tree depth first and returns the first Button with exactly this text, or
	 * null if none matches.
	 */
	private static Button find(Composite parent, String text) {
		Button found = null;
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && ((Button) child).getText().equals(text))
				return (Button) child;
			if (child instanceof Composite && (found = find((Composite) child, text)) != null)
				return found;
		}
		return null;
	}
}
