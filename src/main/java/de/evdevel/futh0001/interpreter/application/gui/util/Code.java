/*
 * Shows a list of commands in a virtual, checkable table with a check column, then line number,
 * label and command text, and marks one row with a highlight colour. setCode rebuilds the table
 * and sets its row count. A SetData listener fills each row only when it comes into view, reading
 * from the stored command vector and widening columns to fit. highlight moves the mark to another
 * row. A row that was selected is deselected while highlighted, and its selection is restored when
 * the mark moves on. Selection events go to the listener passed to the constructor.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import de.evdevel.futh0001.interpreter.application.logic.common.ICmd;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class Code extends Composite { 
	

	//############################ Attributes ################################	
	
	private Table table;

	private TableColumn tblclBreakPoint;
	
	private TableColumn tblclLineNumber;
	
	private TableColumn tblclLabel;
	
	private TableColumn tblclCommand;
	
	private int breakPointWidth = 20;
	
	/**
	 * Current width of the line-number column; it grows to the base width times the text length
	 * when that is larger.
	 */
	private int lineWidth = 26;

    /**
     * Pixels per character. A line number "123" needs 13*3=39 > 26, so the column widens to 39.
     */
    private int lineBaseWidth = 13;      
	
	private int labelWidth = 40;	
	
	/**
	 * A label "LOOP" needs 11*4=44 > 40, so the label column widens to 44.
	 */
	private int labelBaseWidth = 11;
	
	private int cmdWidth = 65;	
	
	private int cmdBaseWidth = 10;
	
	private Vector<TableItem> itemsToDispose =  new  Vector<TableItem>(); 
	
	private Vector<ICmd> cmds = null;
	
	/**
	 * The row showing the highlight colour; null after a rebuild or before the first highlight.
	 */
	private TableItem highlightedItem = null;

	private boolean higlightedItemWasSelected = false;
	
    /**
     * Index of the highlighted row when it was selected, used to restore that selection.
     */
    private int higlightedItemIndex = 0;

    private Listener codeListener;
    
	//############################ Constructor and Initialisation ############
    
	public Code(Composite parent, int style, String parentLayoutPos, Listener cl ){
		super(parent, style);
		if( parentLayoutPos != null ){
			this.setLayoutData(parentLayoutPos);
		}
		this.codeListener = cl;		
		this.setLayout(new GridLayout(1, false));
		initTable();
	}
	
	private void initTable(){
		// With VIRTUAL, rows are created empty and filled by SetData; CHECK adds the check box in
		// the first column.
		table = new Table(this, SWT.VIRTUAL | SWT.BORDER | SWT.CHECK);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1	, 1));
		table.setBackground(Util.backgroundColor());
		// virtual table: rows are filled in when they become visible
		table.addListener( SWT.SetData, new Listener(){
			@Override public void handleEvent(Event event) {
				   TableItem item = (TableItem)event.item;				
				   item.setBackground(Util.backgroundColor());
				   int index= table.indexOf(item);
				   addCmd( item, index );
			}
		});
		table.addListener(SWT.Selection, codeListener );
		
		tblclBreakPoint = new TableColumn(table, SWT.LEFT );
		tblclLineNumber = new TableColumn(table, SWT.LEFT );
		tblclLabel = new TableColumn(table, SWT.NONE );
		tblclCommand = new TableColumn(table, SWT.LEFT );
		
		// Widths only ever grow in addCmd, so each rebuild from clear starts them again at their
		// defaults.
		breakPointWidth = 20;
		lineWidth = 26;
		labelWidth = 40;
		cmdWidth = 65;
		
		tblclBreakPoint.setWidth( breakPointWidth );
		tblclLineNumber.setWidth( lineWidth );
		tblclLabel.setWidth( labelWidth );
		tblclCommand.setWidth( cmdWidth );
		
		layout();
	}	
	
	
	//############################ Private Methods ############################
    
	private void addCmd( TableItem item, int index ){
		// Rows are only collected in itemsToDispose here; clear empties the list when the table
		// and its rows are disposed.
		itemsToDispose.add( item );
		// The row index is also the index into cmds, so setCode must run before any row becomes
		// visible.
		ICmd cmd = cmds.get(index);
		item.setText(1, cmd.getLineNumber() );
		// Columns only widen, never shrink, while a table exists.
		if( lineWidth < lineBaseWidth * cmd.getLineNumber().length() ){
			lineWidth = lineBaseWidth * cmd.getLineNumber().length();
			tblclLineNumber.setWidth( lineWidth );
		}
		item.setText(2, cmd.getLabelMark() );
		if( labelWidth < labelBaseWidth * cmd.getLabelMark().length() ){
			labelWidth = labelBaseWidth * cmd.getLabelMark().length();
			tblclLabel.setWidth( labelWidth );			
		}
		item.setText(3, cmd.getCmdAndArgs() );
		if( cmdWidth < cmdBaseWidth * cmd.getCmdAndArgs().length() ){
			cmdWidth = cmdBaseWidth * cmd.getCmdAndArgs().length();
			tblclCommand.setWidth( cmdWidth );			
		}		
	}	
	
	
	//############################ Getter / Zugriffsmethoden ##################
	
	public int getIndex( final TableItem item ){
		return table.indexOf(item);
	}
	
	public ICmd getComand( int index ){
		return cmds.get(index);
	}	
	
	

	//############################ Public Methods #############################
	
	private void clear(){
		highlightedItem = null;
		itemsToDispose.clear();
		// Disposing the table also disposes its rows; a fresh table is then built with the same
		// columns and listeners.
		table.dispose();
		initTable();
	}	
	
	public void setCode( Vector< ICmd > cs ){
		this.clear();
		this.cmds = cs;
		// cs must be non-null. Its size becomes the number of unfilled virtual rows; an empty
		// vector gives an empty table.
		table.setItemCount( cmds.size() );
	}	
	
	public void highlight( int index ){		
		// Out-of-range indexes are ignored, e.g. 5 with 5 commands. This also needs setCode to
		// have run first.
		if( index < 0 || index >= cmds.size() ){ // index not valid
			return;
		}		
		
		if( highlightedItem != null ){ //if there is an old highlightedItem
			highlightedItem.setBackground(Util.backgroundColor());
			// The earlier highlighted row gets its normal colour and, if it had been selected, its
			// selection back.
			if( higlightedItemWasSelected ){ //if highlightedItem was selected
				table.select( higlightedItemIndex ); //restore its selection
			}
		}
		
		highlightedItem = table.getItem(index); //get new highlightedItem
		
		// Records whether the new row is selected and, if so, deselects it while it carries the
		// highlight.
		if( (higlightedItemWasSelected = table.isSelected( index )) ){ //if new highlightedItem is selected
			higlightedItemIndex = index;
			table.deselect( index );
		}
		
		highlightedItem.setBackground(Util.highlightColor()); //set colour for new highlightedItem
		
		// An empty line-number cell means SetData has not filled this row yet, so it is filled
		// here before it is scrolled into view.
		if( highlightedItem.getText(1).length() == 0 ){  //if new highlightedItem is not resolved
			addCmd( highlightedItem, index );
		}
		table.showItem(highlightedItem);
	}
	
	
}
