/*
 * Abstract base for composites that display an IModel given at construction and refresh themselves
 * when update receives an event name.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import de.evdevel.futh0001.interpreter.application.logic.IModel;

import org.eclipse.swt.widgets.Composite;

public abstract class View extends Composite {

  protected IModel model;
  
  protected View(Composite parent, int style, IModel m) {
    super(parent, style);
    model = m;
  }
  
  public abstract void update(String event);

}
