/*
 * Declares one visit overload for each concrete command type and for data allocations, so each
 * accept call lands on its type's handler.
 */
package de.evdevel.futh0001.interpreter.application.logic.machine.abstractCode;

/**
 *  Visitor for abstract code
 */
public interface Visitor 
{
    public void visit(CmdNoArg cmd);
    public void visit(CmdLabelArg cmd);
    public void visit(CmdIntegerArg cmd);
    public void visit(CmdVariableArg cmd);

    public void visit(DataAllocation dataAllocation);
} // class
