/*
 * State after a JIN command: only a label token is accepted, and all other token types are
 * reported as errors.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

class pStateJIN extends pState {

    private static pStateJIN state;

    private pStateJIN(){ }

    public static pState mkState() {
        if (state == null){
            state = new pStateJIN();
        }
        return state;
    }

    /**
     * The label is stored before mkJIN so the statement is built with it; then the automaton
     * continues in the statement state.
     */
    @Override
    public void read(TokenLabel tokenLabel, ParserStates.AutomatCallback automat) {
        // hold label-arg for further processing
        automat.setLabelArg(tokenLabel);

        // set next state
        automat.setState( pStateStat.mkState() );

        // create jin-statement object
        automat.mkJIN();
    }
}
