/*
 * State after an LA command: only a variable token is accepted. It is stored, the statement state
 * is set, and mkLA builds the statement from the stored variable.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

class pStateLA extends pState {

    private static pStateLA state;

    private pStateLA(){ }

    public static pState mkState() {
        if (state == null){
            state = new pStateLA();
        }
        return state;
    }

    @Override
    public void read(TokenVariable tokenVariable, ParserStates.AutomatCallback automat) {
        // save variable for further processing (create commando)
        automat.setVariable(tokenVariable);

        // set next state
        automat.setState( pStateStat.mkState() );

        // create la-commando
        automat.mkLA();
    }
}
