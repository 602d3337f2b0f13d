/*
 * An integer token is stored as the size, and mkDS builds the statement from it and the variable
 * stored earlier.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;

class pStateVAR extends pState {

    private static pStateVAR state;

    private pStateVAR(){ }

    public static pState mkState() {
        if (state == null) {
            state = new pStateVAR();
        }
        return state;
    }

    /**
     * Goes back to init, not the statement state, so another DS may follow; the statement state
     * reports DS as an error.
     */
    @Override
    public void read(TokenInteger tokenInteger, ParserStates.AutomatCallback automat) {
        // save variable size
        automat.setInteger(tokenInteger);

        // set new state
        automat.setState(pStateInit.mkState());

        // create ds-commando
        automat.mkDS();
    }

}
