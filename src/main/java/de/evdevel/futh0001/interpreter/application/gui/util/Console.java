package de.evdevel.futh0001.interpreter.application.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Scrolled, read-only text area. Text is added with append and removed with clear.
 */
public class Console extends ScrolledComposite {

	private  Text text;	

	public String getText(){
		return text.getText();
	}
	
	////////// Constructor ///////////
	
	/**
	 * This is a scrolled composite that contains a read-only console.
	 * Text is added with append and removed with clear.
	 * 
	 * @see org.eclipse.swt.custom.ScrolledComposite#ScrolledComposite(Composite,
	 *      int)
	 */
	public Console(Composite parent, int style, GridData parentLayoutPos ) {
		super(parent, style);
		if( parentLayoutPos != null ){
			this.setLayoutData( parentLayoutPos );
		}	
		
		this.setExpandHorizontal( true );
		this.setExpandVertical( true );
		
		this.init();
		this.addControlListener( new ControlAdapter(){
					@Override public void controlResized(ControlEvent e) {
						// The minimum size is recomputed on resize, so the scrollbars keep
						// matching the text.
						setMinSize( text.computeSize( SWT.DEFAULT, SWT.DEFAULT ));
					}
		});
		// forward mouse wheel events from the text to the scrolled composite
		this.text.addListener( SWT.MouseWheel, new Listener(){

			@Override
			public void handleEvent( Event event ){
				// Focus moves to the scrolled composite before the event is forwarded, so the
				// composite itself does the scrolling.
				forceFocus();
				notifyListeners(SWT.MouseWheel, event);				
			}
		});
	}

	// ##################### Initializer ####################

	/**
	 * Creates the read-only console text.
	 */
	private void init() {
		this.text = new Text( this, SWT.MULTI | SWT.READ_ONLY );
		this.text.setFont(Util.consoleFont());
		this.text.setBackground(Util.consoleBackgroundColor());
		this.text.setForeground(Util.consoleForegroundColor());
		this.setContent( text );
		this.setMinSize(
				text.computeSize( SWT.DEFAULT, SWT.DEFAULT ));
	}

	////////// Methods ///////////

	/**
	 * This method appends a given string to the console.
	 * 
	 * @param txt
	 */
	public void append(String txt) {
		this.text.append(txt);
		// The scroll step grows with the text, about a tenth of the line count. With fewer than 10
		// lines it is 0.
		this.getVerticalBar().setIncrement(text.getLineCount() / 10);
	}

	public void refresh() {
		this.setMinSize(this.text.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		// Scrolls to the bottom, showing the most recent output. The origin is the text height
		// plus both borders minus the visible height.
		setOrigin(0, this.text.getSize().y + this.text.getBorderWidth()
				+ this.getBorderWidth() - this.getSize().y);

		this.text.setBackground(Util.consoleBackgroundColor());
	}

	public void clear() {
		this.text.setText("");
	}
}
