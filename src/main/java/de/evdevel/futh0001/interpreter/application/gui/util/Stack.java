/*
 * Shows a column of integer values as bordered labels inside a scrollable area, under a fixed
 * "Stack" heading. The constructor builds the widget tree once. setStack then replaces all value
 * labels: it disposes the old ones held in stackModel, creates new ones in the inner stack
 * composite, and recomputes the minimum size of the scroll area.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class Stack extends Composite {

  /*
   * ------------------------------------------------------------------------
   * PUBLIC
   * ------------------------------------------------------------------------
   */
  public Stack(Composite parent, int style, String parentLayoutPos) {
    super(parent, SWT.BORDER);
    if (parentLayoutPos != null)
      setLayoutData(parentLayoutPos);
    initDataStructures();
    makeComponents();
  }

  /**
   * Items are created from the last array element to the first, and a vertical FillLayout places
   * children in creation order, so x[x.length - 1] ends up at the top; for x = {1, 2, 3} the
   * labels read 3, 2, 1 downwards. A null array leaves the stack empty.
   */
  public void setStack(int[] x) {
    clearStackModel();
    compositeStack.layout();

    if (x != null) {
      for (int i = x.length - 1; i >= 0; --i)
        mkStackItem(x[i]);
    }

    compositeStack.layout();
    // The minimum size taken from computeSize after the second layout lets the ScrolledComposite
    // show scrollbars once the labels exceed the visible area.
    scrolledCompositeStack.setMinSize(compositeStack.computeSize(SWT.DEFAULT,
        SWT.DEFAULT));
  }

  /*
   * ------------------------------------------------------------------------
   * PRIVATE
   * ------------------------------------------------------------------------
   */
  private Composite composite_StackLabel;
  private Label label;
  private ScrolledComposite scrolledCompositeStack;
  private Composite compositeStack;
  private Composite stack;

  private ArrayList<Label> stackModel;
  private Composite compositeSpaceFiller;

  private void initDataStructures() {
    stackModel = new ArrayList<Label>();
  }

  /**
   * Disposing removes the labels from the stack composite; the list is then replaced so it only
   * holds live labels.
   */
  private void clearStackModel() {
    for (Label l : stackModel)
      l.dispose();
    stackModel = new ArrayList<Label>();
  }

  private void makeComponents() {
    setLayout(new GridLayout(1, false));
    mkLabelStackComposite();

    scrolledCompositeStack = new ScrolledComposite(this, SWT.BORDER
        | SWT.H_SCROLL | SWT.V_SCROLL);
    scrolledCompositeStack.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
        false, true, 1, 1));
    scrolledCompositeStack.setExpandHorizontal(true);
    scrolledCompositeStack.setExpandVertical(true);

    compositeStack = new Composite(scrolledCompositeStack, SWT.NONE);
    compositeStack.setBackground(Util.backgroundColor());
    compositeStack.setLayout(new GridLayout(1, false));
    
    // Grabs spare vertical space with a small height hint, pushing the stack composite below it to
    // the bottom of the scrolled content.
    compositeSpaceFiller = new Composite(compositeStack, SWT.NONE);
    compositeSpaceFiller.setBackground(Util.backgroundColor());
    GridData gd_compositeSpaceFiller = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
    gd_compositeSpaceFiller.heightHint = 5;
    compositeSpaceFiller.setLayoutData(gd_compositeSpaceFiller);
    
    stack = new Composite(compositeStack, SWT.BORDER);
    stack.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
    stack.setLayout(new FillLayout(SWT.VERTICAL));

    scrolledCompositeStack.setContent(compositeStack);
  }

  private void mkLabelStackComposite() {
    composite_StackLabel = new Composite(this, SWT.NONE);
    composite_StackLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
        true, false, 1, 1));
    composite_StackLabel.setLayout(new FillLayout(SWT.HORIZONTAL));

    label = new Label(composite_StackLabel, SWT.BORDER);
    label.setBackground(Util.backgroundColor());
    label.setText("Stack");
  }

  /**
   * Each label is recorded in stackModel so the next setStack can dispose it.
   */
  private Label mkStackItem(int val) {
    Label label = new Label(stack, SWT.BORDER);
    label.setBackground(Util.backgroundColor());
    label.setAlignment(SWT.CENTER);
    label.setText(String.valueOf(val));
    stackModel.add(label);
    return label;
  }
}
