/*
 * Static helpers for the GUI: a short class-name helper, the application and about texts, shared
 * colors and fonts, and window-centering arithmetic. Colors and fonts are obtained from
 * SWTResourceManager, which caches them by RGB value or font spec.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.SWTResourceManager;

public class Util {

  /**
   * Replaces dots with colons in the fully qualified class name and keeps the last piece, so an
   * instance of a.b.Running yields "Running". Nested classes keep their '$' form, such as
   * "Outer$Inner". state must not be null.
   */
  public static String getStateName(Object state){
    String noDot = state.getClass().getName().replace('.', ':');
    String[] split = noDot.split(":");
    return split[split.length -1];
  }
  
  /*
   * ========================================================================
   * COLORS
   * ========================================================================
   */
  public static Color backgroundColor() {
    return SWTResourceManager.getColor(255, 255, 255);
  }
  
  /*
   * ========================================================================
   * VERSION INFO
   * ========================================================================
   */
  public static String applicationName() {
    return new StringBuilder()
    .append("Sysprog Interpreter - v.")
    .append(majorVersion())
    .toString();
  }
  
  /**
   * Builds multi-line text for an about dialog. The version joins majorVersion and minorVersion
   * directly, because minorVersion carries its own leading dot. The SWT version and platform are
   * read at runtime.
   */
  public static String about() {
    return new StringBuilder()
      .append("SysProgInterpreter\n\n")
      .append("Version: ").append(majorVersion()).append(minorVersion()).append("  ")
      .append("build: ").append(build()).append("\n\n")
      .append("(c) Copyright 2012\n\n")
      .append("Prof. Dr. A. Example\n")
      .append("Faculty of Example Studies\n")
      .append("Example University\n")
      .append("Sample Street 1\n")
      .append("00000 Sample City\n\n")
      .append("http://www.university.example/~author/\n\n\n")
      .append("This product includes software developed by the\n")
      .append("Eclipse contributors, Google, Inc. and others.\n")
      .append("Licensed under the Eclipse Public License.\n")
      .append("http://www.eclipse.org/legal/epl-v10.html\n\n")
      .append("Library: \t Standard Widget Toolkit\n")
      .append("Version: \t").append(SWT.getVersion()).append("\n")
      .append("Platform:\t").append(SWT.getPlatform()).append("\n")
      .append("Visit http://eclipse.org/swt/ for more information\n")
      .toString();
  }

  public static String build() {
    return "26.10.12.18.16";
  }
  public static String majorVersion() {
    return "1.0";
  }
  public static String minorVersion() {
    return ".1";
  }
  
  /*
   * ========================================================================
   * COLORS AND FONTS
   * ========================================================================
   */
  public static Color foregroundColor() {
    return SWTResourceManager.getColor(0, 0, 0);
  }
  
  public static Color highlightColor() {
    return SWTResourceManager.getColor(200, 200, 0);
  }
  
  public static Color highlightForegroundColor() {
    return SWTResourceManager.getColor(255, 20, 20);
  }
  
  public static Color errorBackgroundColor() {
    return SWTResourceManager.getColor(255, 69, 0);
  }
  
  public static Font errorFont() {
    return SWTResourceManager.getFont("Segoe UI", 12, SWT.BOLD);
  }
  
  public static Color consoleBackgroundColor() {
    return SWTResourceManager.getColor(0, 0, 0);
  }
  
  public static Color consoleForegroundColor() {
    return SWTResourceManager.getColor(0, 255, 0);
  }
  
  public static Font consoleFont() {
    return SWTResourceManager.getFont("Courier New", 10, SWT.NORMAL);
  }
  
  /*
   * ========================================================================
   * UTILITY
   * ========================================================================
   */
  public static Point calcCenter(Shell parent, Shell me) {
    // Centers me over parent in screen coordinates. For a parent at x 100 that is 800 wide and a
    // window 200 wide, this gives (800 - 200) / 2 + 100 = 400. The result lies left of or above
    // the parent when me is the larger window.
    int newLeftPos = (parent.getSize().x - me.getSize().x) / 2
        + parent.getLocation().x;
    int newTopPos = (parent.getSize().y - me.getSize().y) / 2
        + parent.getLocation().y;
    return new Point(newLeftPos, newTopPos);
  }

  public static Point calcCenter(Shell me) {
    // Uses only the first monitor's width and height, without adding its origin, so the position
    // is measured from (0, 0).
    Monitor mon = Display.getDefault().getMonitors()[0];
    int newLeftPos = (mon.getBounds().width - me.getSize().x) / 2;
    int newTopPos = (mon.getBounds().height - me.getSize().y) / 2;
    return new Point(newLeftPos, newTopPos);
  }
}
