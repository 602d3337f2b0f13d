/*
 * Asks for an integer and blocks the caller in its own event loop until a valid number is accepted
 * with Enter or OK. The field starts with the history cursor's entry, or "0" when there is none.
 * The up and down arrows replace it with neighbouring history entries. Bad input is replaced by an
 * error message and the dialog stays open. A valid number is stored, added to the shared history
 * unless it equals the cursor's entry, and returned by open. In modal use the parent shell is
 * disabled meanwhile.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class shows a dialog to input an integer value.
 */
public class InputValueDialog extends Dialog {

  protected Object result;

  protected Shell shlInputRequired;

  protected Label lblValue;

  protected Button btnOk;

  private Text text;

  private int value;

  private boolean modal;

  private History history;


  private class MyKeyAdapter extends KeyAdapter {
    private Shell parent;


    public MyKeyAdapter( Shell p ){
      this.parent = p;
    }
    

    public void keyPressed(KeyEvent e) {
      // Enter accepts the value; the window closes only if parsing succeeds.
      if ( e.character == SWT.CR ) {
        if (calcValue()) {
          this.parent.dispose();
        }
      }else if( e.keyCode == SWT.ARROW_UP ) {
        // Stops the arrow key from also moving the caret in the text field.
        e.doit = false;
        if( history.up() ){
          highlightHistory();
        }
      }else if( e.keyCode == SWT.ARROW_DOWN ) {
        e.doit = false;
        if( history.down() ){
          highlightHistory();
        }
      }
    }

    private void highlightHistory(){
      text.setText( history.getValue() );
      text.setFocus();
      text.selectAll();
    }

  }


  private class MyMouseAdapter extends MouseAdapter {

    private Shell parent;


    public MyMouseAdapter( Shell p ){
      this.parent = p;
    }


    public void mouseDown( MouseEvent e ) {

      // A click on OK goes through the same check as Enter.
      if (calcValue()) {
        this.parent.dispose();
      }
    }

  }


  /**
   * Create the dialog.
   * 
   * @param parent
   * @param style
   */
  public InputValueDialog( Shell parent, int style, boolean modal ) {
    // The shell style is fixed to a titled, resizable window.
    super( parent, SWT.DIALOG_TRIM | SWT.RESIZE );
    this.modal = modal;
    setText( "Input Value" );
    this.history = History.getHistory();
  }


  /**
   * Open the dialog.
   * 
   * @return the entered value
   */
  public Object open() {
    // Reset on each open, so a window closed from its title bar without a valid entry returns 0.
    this.value = 0;
    this.createContents();
    if ( modal ) {
      // The parent ignores input until the loop below ends and it is enabled again.
      getParent().setEnabled( false );
    }
    shlInputRequired.open();
    shlInputRequired.layout();
    Display display = getParent().getDisplay();
    // Centres the dialog over its parent via Util.calcCenter.
    shlInputRequired.setLocation( Util.calcCenter(getParent(),
        shlInputRequired) );
    // Runs until the shell is disposed, either after a valid entry or by the user closing it.
    while (!shlInputRequired.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }
    if ( modal ) {
      getParent().setEnabled( true );
    }
    return this.value;
  }


  /**
   * Create contents of the dialog.
   */
  private void createContents() {
    this.createShell();
    this.createLabel();
    this.createText();
    this.createOKbutton();
  }


  private void createShell() {
    // A new shell is built on each open because the previous one was disposed.
    this.shlInputRequired = new Shell( getParent(), getStyle() );
    this.shlInputRequired.setSize( 185, 100 );
    this.shlInputRequired.setText( "Input Required" );
    this.shlInputRequired.setLayout( new GridLayout( 2, false ) );
  }


  private void createLabel() {
    this.lblValue = new Label( shlInputRequired, SWT.NONE );
    this.lblValue.setLayoutData( new GridData(SWT.RIGHT, SWT.CENTER, false,
        false, 1, 1) );
    this.lblValue.setText( "Value:" );
  }


  private void createText() {
    this.text = new Text( shlInputRequired, SWT.BORDER );
    this.text.addKeyListener( new MyKeyAdapter(this.shlInputRequired) );
    this.text.setLayoutData( new GridData(SWT.FILL, SWT.CENTER, true, false,
        1, 1) );
    // Empty history gives the start value "0".
    if( this.history.getValue().equals("") )
      this.text.setText( "0" );
    else
      this.text.setText( this.history.getValue() );
    // The text is selected so the first keystroke replaces it.
    this.text.setFocus();
    this.text.selectAll();
  }


  private void createOKbutton() {
    this.btnOk = new Button( shlInputRequired, SWT.NONE );
    this.btnOk.addMouseListener( new MyMouseAdapter(this.shlInputRequired) );
    this.btnOk.setLayoutData( new GridData(SWT.CENTER, SWT.CENTER, false,
        false, 2, 1) );
    this.btnOk.setText( "OK" );
  }


  private boolean calcValue() {
    try {
      String number = this.text.getText();
      // parseInt fails on empty text, non-digits such as "12a", or numbers outside the int range;
      // "42" sets value to 42.
      this.value = Integer.parseInt( number );
      // Accepting an unchanged history entry does not add a duplicate.
      if( ! number.equals(history.getValue()) ){
        this.history.addValue( number );
      }
      return true;
    } catch (Exception e) {
      String intReg = "integer required";
      // The message replaces the input, selected so the next keystroke overwrites it; pressing
      // Enter on it fails again.
      this.text.setText( intReg );
      this.text.setFocus();
      this.text.selectAll();
      return false;
    }
  }

}
