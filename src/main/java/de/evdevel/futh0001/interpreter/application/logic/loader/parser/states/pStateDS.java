/*
 * State after a DS command: a variable token is stored with setVariable and the automaton moves on
 * to wait for the size integer; any other token type keeps the template's error action.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

class pStateDS extends pState {

    private static pStateDS state;

    private pStateDS(){ }

    public static pState mkState() {
        if (state == null){
            state = new pStateDS();
        }
        return state;
    }

    @Override
    public void read(TokenVariable tokenVariable, ParserStates.AutomatCallback automat) {
        // save variable for further processing
        automat.setVariable(tokenVariable);

        // set new state
        automat.setState( pStateVAR.mkState() );
    }

}
