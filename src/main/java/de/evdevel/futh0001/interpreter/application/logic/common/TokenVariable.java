package de.evdevel.futh0001.interpreter.application.logic.common;

/**
 * Token used for a variable
 * 
 *
 */
public class TokenVariable extends Token  {

		private String variable;
		
		/** creates a new Token (will be called from scanner)
		 * @param line numbering from 1
		 * @param column numbering from 1
		 * @param variable name
		 */
		public TokenVariable(int _line, int _col, String _var) {
			super(_line, _col);
			// The name is trimmed so that declarations and uses with different spacing map to the
			// same variable key.
			variable = _var.trim();
		}

		/** returns the variable name
		 * @return variable name 
		 */
		public String getVariable() {
			return variable;
		}

	}
