/*
 * State after a JMP command: only a label token is accepted, and every other token type goes to
 * the error default.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

class pStateJMP extends pState {

    private static pStateJMP state;

    private pStateJMP(){ }

    public static pState mkState() {
        if (state == null){
            state = new pStateJMP();
        }
        return state;
    }

    /**
     * setLabelArg must precede mkJMP, because the statement takes its target from the stored
     * label; then the automaton continues in the statement state.
     */
    @Override
    public void read(TokenLabel tokenLabel, ParserStates.AutomatCallback automat) {
        // hold label-arg for further processing
        automat.setLabelArg(tokenLabel);

        // set next state
        automat.setState( pStateStat.mkState() );

        // create jmp-statement object
        automat.mkJMP();
    }
}
