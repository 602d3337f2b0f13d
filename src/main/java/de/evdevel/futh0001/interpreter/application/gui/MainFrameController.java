package de.evdevel.futh0001.interpreter.application.gui;

import de.evdevel.futh0001.interpreter.application.gui.util.View;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * The Controller of the MVC-Pattern
 * 
 * @category UI
 */
public class MainFrameController implements Observer {
  
  /** The labeled views */
  private Hashtable<String, View> viewTab = new Hashtable<String, View>();
  
  /** The labeled views in debug mode */
  private Hashtable<String, View> debugViewTab = new Hashtable<String, View>();
  
  /** The SWT main frame */
  private MainFrame f;
  
  /** The current debug mode */
  private boolean isDebugMode = false;
  
  /**
   * Create a controller
   * 
   * @param f The main frame
   */
  public MainFrameController(MainFrame f) {
    this.f = f;
  }
  
  /**
   * Add a view to the controller's view list
   * 
   * @param v The view to add
   */
  public void addView(String stateName, View v, boolean debug) {

    if (debug) {
      debugViewTab.put(stateName, v);
    } else {
      this.viewTab.put(stateName, v);
    }

   
  }
  
  public void addView(String stateName, View v) {
    
    this.addView(stateName, v, true);
    this.addView(stateName, v, false);
    
  }
  
  
  /**
   * Uses the simple class name of the state object, e.g. a.b.MachineRunning gives MachineRunning.
   * A null state throws NullPointerException.
   */
  private String getStateName(Object state) {
    
    String stateAsString = state.getClass().getName();
    // Dots become colons because split takes a regex and a plain "." would match every character.
    stateAsString = stateAsString.replace('.', ':');
     
    String h[] = stateAsString.split(":");
    String stateName = h[h.length - 1];
    
    return stateName;
  }
  
  /**
   * The observers's usual update method
   */
  @Override
  public void update(Observable o, Object arg1) {
    
    String stateName = this.getStateName(arg1);
    

    // Debug mode changes only on these two states and stays set for all later states until the
    // other one arrives.
    if (stateName.equals("DebuggerInitialized")) {
      isDebugMode = true;
    }
    
    if (stateName.equals("MachineInitialized")) {
      isDebugMode = false;
    }
    
    View v;
    
    if (isDebugMode) {
      v = debugViewTab.get(stateName);
    } else {
      v = viewTab.get(stateName);
    }
    
    // States with no mapping in the current mode leave the visible view unchanged.
    if (v != null) {
      f.setTopView(v, stateName);
    }
  }
}
