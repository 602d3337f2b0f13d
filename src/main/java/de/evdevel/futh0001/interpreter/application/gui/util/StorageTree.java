/*
 * Shows variables as a tree whose leaf texts carry the current storage cell values, under a header
 * label. setVariables builds one item per variable, plus one child per element for arrays, and
 * maps each flat cell index to its item in indexMapper. setValue(int[]) fills all values on its
 * first call after setVariables. Later calls rewrite only the cells that changed and highlight the
 * last of them, with its parent item, through highlite.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import de.evdevel.futh0001.interpreter.application.logic.common.IData;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class StorageTree extends Composite {

  private Label header;
  private Tree tree;

  /**
   * Maps a flat storage cell index to the tree item that shows it. An array variable contributes
   * one child item per element, and a single-cell variable contributes its own item, in the order
   * given to setVariables.
   */
  private ArrayList<TreeItem> indexMapper;
  /**
   * Last values written into the item texts; null until the first setValue(int[]) after
   * setVariables. setValueX needs it to know how many trailing characters to replace.
   */
  private int[] data;
  /**
   * The highlighted cell item and, for an array element, its parent item, so that highlite can
   * reset both.
   */
  private TreeItem[] highlitedItems;

  // keep track of items to delete
  private ArrayList<TreeItem> itemsToDispose;

  private Composite compositeDataLabel;

  /*
   * ========================================================================
   * PUBLIC
   * ========================================================================
   */
  public StorageTree(Composite parent, int style, String parentLayoutPos) {
    super(parent, SWT.BORDER);
    if (parentLayoutPos != null)
      setLayoutData(parentLayoutPos);
    initDataStructures();
    makeComponents();
  }

  public void setHeader(String text) {
    header.setText(text);
  }

  /*
   * ------------------------------------------------------------------------
   * SETTERS
   * ------------------------------------------------------------------------
   */
  /**
   * Set the variables shown in the tree.
   * 
   * @param data
   *          The variables to be shown in the tree.
   */
  public void setVariables(Vector<IData> data) {
    clear();
    for (IData variable : data)
      addVariable(variable.getName(), variable.getStorageSize());
    compositeDataLabel.layout();
  }

  /**
   * Sets the values of all storage cells. On the first call the values are
   * appended to the item texts; afterwards only changed values are updated and
   * the last changed one is highlighted.
   * 
   * @param val
   *          The values of the storage cells.
   */
  public void setValue(int[] val) {
    // First call after setVariables: each value is appended to the "name: " or "[i] " text. val
    // must not have more entries than indexMapper.
    if (data == null) {
      data = new int[val.length];
      TreeItem item;
      for (int i = 0; i < val.length; ++i) {
        item = indexMapper.get(i);
        item.setText(item.getText() + val[i]);
        data[i] = val[i];
      }
    }
    else {
      // val needs at least data.length entries. Only the last changed index is highlighted; if
      // cells 1 and 4 change, cell 4 gets the highlight.
      int index = -1;
      for(int i = 0; i < data.length; ++i) {
        if(val[i] != data[i]) {
          setValueX(i, val[i]);
          index = i;
        }
      }
      if(index != -1) {
        highlite(index);
      }
    }
    compositeDataLabel.layout();
  }

  /**
   * Needs an earlier setValue(int[]) so that data exists; this path sets no highlight.
   */
  public void setValue(int idx, int val) {
    setValueX(idx, val);
    compositeDataLabel.layout();
  }

  private void setValueX(int idx, int val) {
    TreeItem item = indexMapper.get(idx);
    String oldVal = String.valueOf(data[idx]);
    String oldText = item.getText();
    // Cuts the old value's decimal length off the end of the text. With text "[2] 7" and old value
    // 7, one character is dropped to give "[2] ", and val 42 then yields "[2] 42". The text must
    // end in exactly String.valueOf(data[idx]).
    item.setText(oldText.substring(0, oldText.length() - oldVal.length()) + val);
    data[idx] = val;
  }

  /*
   * ========================================================================
   * HELPER METHODS
   * ========================================================================
   */
  private void initDataStructures() {
    // Resetting data to null makes the next setValue(int[]) take the first-call path again.
    data = null;
    highlitedItems = new TreeItem[2];
    indexMapper = new ArrayList<TreeItem>();
    itemsToDispose = new ArrayList<TreeItem>();
  }

  private void makeComponents() {
    mkLayout();

    compositeDataLabel = new Composite(this, SWT.NONE);
    compositeDataLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
        true, false, 1, 1));
    compositeDataLabel.setLayout(new FillLayout(SWT.HORIZONTAL));

    header = new Label(compositeDataLabel, SWT.BORDER);
    header.setBackground(Util.backgroundColor());
    header.setText("Data");

    tree = new Tree(this, SWT.BORDER);
    tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
    tree.setBackground(Util.backgroundColor());
    // Any mouse press clears the selection, so no item stays selected.
    tree.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseDown(MouseEvent e) {
        tree.deselectAll();
      }
    });
    compositeDataLabel.layout();
  }

  private void mkLayout() {
    setLayout(new GridLayout(1, false));
  }

  /**
   * Disposes every top-level and child item created by addVariable, then drops all references and
   * the highlight state.
   */
  private void clear() {
    for (TreeItem item : itemsToDispose)
      item.dispose();
    initDataStructures();
  }

  private void addVariable(String name, int size) {
    TreeItem variable = new TreeItem(tree, SWT.NONE);
    itemsToDispose.add(variable);
    variable.setText(name + ": ");
    // A size of 1 or less maps the variable item itself to a single cell.
    if (size > 1) {
      TreeItem index;
      for (int i = 0; i < size; ++i) {
        index = new TreeItem(variable, SWT.NONE);
        itemsToDispose.add(index);
        index.setText("[" + i + "] ");
        indexMapper.add(index);
      }
    } else {
      indexMapper.add(variable);
    }

  }

  /**
   * Restores the default foreground on up to two previously highlighted items, then colors the
   * cell at idx and, for an array element, its parent item, and scrolls the cell into view. idx
   * must be a valid indexMapper index.
   */
  public void highlite(int idx) {
    layout();
    compositeDataLabel.layout();
    if (highlitedItems[0] != null)
      highlitedItems[0].setForeground(Util.foregroundColor());
    if (highlitedItems[1] != null)
      highlitedItems[1]
          .setForeground(Util.foregroundColor());

    TreeItem item = indexMapper.get(idx);
    item.setForeground(Util.highlightForegroundColor());
    highlitedItems[0] = item;
    if ((item = item.getParentItem()) != null) {
      item.setForeground(Util.highlightForegroundColor());
      highlitedItems[1] = item;
    }
    tree.showItem(highlitedItems[0]);
    compositeDataLabel.layout();
  }
}
