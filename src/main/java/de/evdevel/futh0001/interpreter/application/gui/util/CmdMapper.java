/*
 * Mouse listener that maps each registered widget to a command string and passes that string to
 * action on mouse down; an unregistered source produces "default".
 */
package de.evdevel.futh0001.interpreter.application.gui.util;

import java.util.Hashtable;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

public abstract class CmdMapper extends MouseAdapter{

	private Hashtable<Object,String> cmdMap;
		
	public CmdMapper(){
		cmdMap = new Hashtable<Object,String>();
	}
	
	public void addCMD( Object obj, String cmd ){
		cmdMap.put( obj, cmd );
	}
	
	protected abstract void action( String cmd ); 
	

	@Override public void mouseDown( MouseEvent e ){
		String cmd;
		if( (cmd = cmdMap.get( e.getSource() )) == null ){
			cmd = "default";
		}
		action( cmd );
	}
}
