/*
 * Shows the model's current error as a header label, a scrollable read-only text and an OK button.
 * Each update clears the text and rebuilds it from model.getErrorMessage(), picking a formatter by
 * the error's type code; each formatter appends one block ending in a blank line. A MultipleError
 * is walked and each entry is handled the same way, so nested groups are flattened. The OK button
 * is registered with an ErrorControl under "reset", which queues a job that resets the error.
 */
package de.evdevel.futh0001.interpreter.application.gui.error;

import de.evdevel.futh0001.interpreter.application.gui.util.IWorkerQueue;
import de.evdevel.futh0001.interpreter.application.gui.util.Util;
import de.evdevel.futh0001.interpreter.application.gui.util.View;
import de.evdevel.futh0001.interpreter.application.gui.util.jobs.Job;
import de.evdevel.futh0001.interpreter.application.logic.IModel;
import de.evdevel.futh0001.interpreter.application.logic.error.AssemblerError;
import de.evdevel.futh0001.interpreter.application.logic.error.Error;
import de.evdevel.futh0001.interpreter.application.logic.error.IOError;
import de.evdevel.futh0001.interpreter.application.logic.error.MultipleError;
import de.evdevel.futh0001.interpreter.application.logic.error.ParserError;
import de.evdevel.futh0001.interpreter.application.logic.error.ScannerError;
import de.evdevel.futh0001.interpreter.application.logic.error.SemanticError;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * unter dieser View werden die verschiedenen Fehler angezeigt
 */
public class ErrorView extends View {
	private ErrorControl errorControl;
	private Button btnOk;
	private Label lblError;
	private ScrolledComposite scrolledComposite;
	private StyledText styledText;
	private Composite compositeConfirm;

	public ErrorView(Composite parent, int style, IModel m, IWorkerQueue<Job> q) {
		super(parent, SWT.NONE, m);
		setLayout(new GridLayout(1, false));

		// Created before initConfirm runs, because that method registers the OK button with this
		// control.
		errorControl = new ErrorControl(q, parent.getShell(), m);

		lblError = new Label(this, SWT.BORDER | SWT.HORIZONTAL);
		lblError.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1));
		lblError.setBackground(Util.errorBackgroundColor());
		lblError.setFont(Util.errorFont());

		initMainPanel();
		initConfirm();
		pack();
	}

	private void initMainPanel() {
		scrolledComposite = new ScrolledComposite(this, SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);
		// This is the only row that grabs extra vertical space, so the text area takes whatever
		// height the label and the confirm row leave over.
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false,
				true, 1, 1));
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		styledText = new StyledText(scrolledComposite, SWT.BORDER
				| SWT.READ_ONLY | SWT.MULTI);
		// Disabled so the text takes no focus or input; it only shows what update writes into it.
		styledText.setEnabled(false);
		styledText.setAlignment(SWT.LEFT);
		scrolledComposite.setContent(styledText);

		// The scroll content is sized from its minimum size, so on every resize the minimum is
		// reset to the text's preferred size; when the viewport is smaller than that, the scroll
		// bars appear.
		scrolledComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				scrolledComposite.setMinSize(styledText.computeSize(SWT.DEFAULT,
						SWT.DEFAULT)); // für die Scroll
			}
		});
	}

	private void initConfirm() {
		compositeConfirm = new Composite(this, SWT.BORDER);
		compositeConfirm.setBackground(Util.backgroundColor());
		compositeConfirm.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false, 1, 1));
		compositeConfirm.setLayout(new GridLayout(1, false));

		btnOk = new Button(compositeConfirm, SWT.CENTER);
		btnOk.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true,
				false, 1, 1));
		// The button is registered under "reset", the command that ErrorControl.action reacts to.
		btnOk.addMouseListener(errorControl);
		btnOk.setText("OK");
		errorControl.addCMD(btnOk, "reset");

	}

	@Override
	public void update(String currentState) {
		// Clearing first matters because the formatters only append; without it, errors from
		// earlier updates would stay on screen.
		initErrorText();
		addError(model.getErrorMessage());
		// The text has just changed, so the scroll extent is recomputed here too; the resize
		// listener only fires when the viewport itself changes size.
		scrolledComposite.setMinSize(styledText.computeSize(SWT.DEFAULT,
				SWT.DEFAULT)); // für die Scroll
	}

	private void initErrorText() {
		lblError.setText("Error(s) occurred:");
		styledText.setText("");
	}

	// Entsprechend der Art des Errors wird die Error Message
	// angehängt
	private void addError(Error msg) {
		// The type decides which cast is made, so a type code must match the subclass or the cast
		// throws ClassCastException; both assembler types print as assembler errors.
		switch (msg.getType()) {
		case Error.MultipleError:
			addMultipleError((MultipleError) msg);
			break;
		case Error.IOError:
			addIOError((IOError) msg);
			break;
		case Error.ParserError:
			addParserError((ParserError) msg);
			break;
		case Error.ScannerError:
			addScannerError((ScannerError) msg);
			break;
		case Error.SemanticError:
			addSemanticError((SemanticError) msg);
			break;
		// Both assembler codes share one formatter, which shows only the error text.
		case Error.AssemblerStoppedUnExpectedly:
			addAssemblerError((AssemblerError) msg);
			break;
		case Error.NoAssemblerAvailable:
			addAssemblerError((AssemblerError) msg);
			break;
		// Any type code without its own case falls back to the error's toString.
		default:
			addUnkownError(msg);
		}
	}

	private void addMultipleError(MultipleError errors) {
		// Each child goes back through addError, so a child that is itself a MultipleError is
		// expanded recursively, and the leaves appear in iteration order.
		for (Error err : errors)
			addError(err);
	}

	private void addIOError(IOError error) {
		styledText.append("IO Error:");
		styledText.append("\n\t");
		// The wrapped exception is shown through toString, which for a Throwable gives its class
		// name and its message if there is one.
		styledText.append(error.getException().toString());
		styledText.append("\n\n");
	}

	/**
	 * Each formatter writes a title, tab-indented detail lines and a blank line, so consecutive
	 * errors stay visually separate; a parser error shows the offending token where the others
	 * show an info text.
	 */
	private void addParserError(ParserError error) {
		styledText.append("Parser Error:");
		styledText.append("\n\t");
		styledText.append("Line: " + error.getLine());
		styledText.append("\n\t");
		styledText.append("Column: " + error.getColumn());
		styledText.append("\n\t");
		styledText.append("Token: " + error.getToken());
		styledText.append("\n\n");
	}

	private void addScannerError(ScannerError error) {
		styledText.append("Scanner Error:");
		styledText.append("\n\t");
		styledText.append("Line: " + error.getLine());
		styledText.append("\n\t");
		styledText.append("Column: " + error.getColumn());
		styledText.append("\n\t");
		styledText.append("Info: " + error.getErrorText());
		styledText.append("\n\n");
	}

	private void addSemanticError(SemanticError error) {
		styledText.append("Semantic Error:");
		styledText.append("\n\t");
		styledText.append("Line: " + error.getLine());
		styledText.append("\n\t");
		styledText.append("Column: " + error.getColumn());
		styledText.append("\n\t");
		styledText.append("Info: " + error.getErrorText());
		styledText.append("\n\n");
	}

	private void addAssemblerError(AssemblerError error) {
		styledText.append("Assembler Error:");
		styledText.append("\n\t");
		styledText.append("Info: " + error.getErrorText());
		styledText.append("\n\n");
	}

	private void addUnkownError(Error msg) {
		styledText.append("Unkown Error: ");
		styledText.append("\n\t");
		styledText.append(msg.toString());
		styledText.append("\n\n");
	}

	/**
	 * Left empty so that constructing this subclass passes SWT's subclass check.
	 */
	protected void checkSubclass() {
	}

}
