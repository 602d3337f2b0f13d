package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * This interface defines info, which can be added to each Token.
 * 
 */
public interface TokenInfo {

}
