package de.evdevel.futh0001.interpreter.application.logic.error;

import java.util.Iterator;
import java.util.Vector;

/**
 * A MultipleError combines two or more ScannerError or SemanticError.
 * 
 */

public class MultipleError implements Error, Iterable<Error>
{
	/**
	 * A Vector is used, so adding and iterating at the same time from different threads can throw
	 * ConcurrentModificationException.
	 */
	private Vector<Error> errors = new Vector<Error>();//The vector containing all ScannerError's + SemanticError's

	/** adds a single error to the MultipleError
	 * @param err
	 */
	public void addError(Error err)
	{
		// Nested MultipleError instances and duplicates are kept as they are and are not
		// flattened.
		errors.add(err);
	}

	/**adds a series of errors to this object.
	 * @param err: An vector containing one or more errors
	 */
	public void addErrors(Vector<Error> err)
	{
		errors.addAll(err);
	}

	@Override
	public int getType()
	{
		return Error.MultipleError;
	}

	@Override
	public Iterator<Error> iterator()
	{
		return errors.iterator();
	}

}
