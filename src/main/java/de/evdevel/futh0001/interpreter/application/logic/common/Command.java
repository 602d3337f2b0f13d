package de.evdevel.futh0001.interpreter.application.logic.common;

/**command and pre defined instruction used in this interpreter
*/
public enum Command {
	/**
	 * The order here differs from the integer codes in Instruction, so ordinal() must never be
	 * used as an instruction code.
	 */
	Command_ADD,
	Command_SUB,
	Command_MUL,
	Command_DIV,
	Command_LES,
	Command_EQU,
	Command_AND,
	Command_NOT,
	Command_LA,
	Command_LC,
	Command_LV,
	Command_STR,
	Command_PRI,
	Command_REA,
	Command_JMP,
	Command_JIN,
	Command_DS,
	Command_NOP,
	Command_STP
}
