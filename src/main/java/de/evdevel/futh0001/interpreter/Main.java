/*
 * Builds the interpreter model and runs the window until its shell is disposed, then closeWindow
 * detaches the observer and stops the job queue.
 */
package de.evdevel.futh0001.interpreter;

import de.evdevel.futh0001.interpreter.application.gui.MainFrame;
import de.evdevel.futh0001.interpreter.application.logic.InterpreterImpl;

public class Main {
	
	public static void main(String[] args) {
		InterpreterImpl interpreter = new InterpreterImpl();
		try {
			MainFrame window = new MainFrame(interpreter);
			window.open();
			window.closeWindow();

		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}

	}

}
