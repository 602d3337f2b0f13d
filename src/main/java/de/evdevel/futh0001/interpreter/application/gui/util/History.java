/*
 * Keeps up to 100 recent input strings in one shared instance, with a cursor index. Adding drops
 * the oldest entry when full and moves the cursor to the new entry. up moves it one entry toward
 * the newest, down one toward the oldest; both stop at the ends and report whether any entry
 * exists.
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import java.util.Vector;

public class History {
	
	private static History theHistory=null;
	
	private Vector<String> history;
	
	private int lastPos;
	
	private int maxSize;
	
	public static History getHistory(){
		if( theHistory == null )
			theHistory = new History(100);
		return theHistory;
	}
	
	private History( int size ){
		history = new Vector<String>();
		lastPos = 0;
		this.maxSize = size;
	}	
	
	public String getValue(){
		if( lastPos < history.size() ){
			return history.get( lastPos );
		}
		return "";
	}
	
	public boolean up(){
		if( lastPos < history.size() -1 )
			lastPos++;
		return !history.isEmpty();
	}
	
	public boolean down(){
		if( lastPos > 0 )
			lastPos--;	
		return !history.isEmpty();
	}
	
	public void addValue( String s ){
		// With 100 entries, a 101st removes index 0, so the size stays 100.
		if( history.size() == maxSize ){
			history.remove( 0 );
		}
		history.add( s );
		lastPos = history.size() - 1;
	}

}
