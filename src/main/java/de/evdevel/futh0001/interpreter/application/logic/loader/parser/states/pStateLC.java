package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;

/**
 * Expects the integer argument of LC and builds the statement once it arrives.
 */
class pStateLC extends pState {

    /**
     * Pattern: Singleton
     */
    private static pStateLC state;

    /**
     * Constructor of Parser State
     */
    private pStateLC() { }

    /**
     * Pattern Singleton (Factory Method) of internal State Object
     */
    public static pState mkState() {
        // Same lazy, unsynchronized singleton as the other states.
        if (state == null){
            state = new pStateLC();
        }
        return state;
    }

    /**
     * Only an integer is accepted; a label, variable, command or EOF here is reported as an error.
     */
    @Override
    public void read(TokenInteger tokenInteger, ParserStates.AutomatCallback automat) {

        // save integer for further processing
        automat.setInteger(tokenInteger);

        // set next state
        automat.setState( pStateStat.mkState() );

        // create lc-commando
        automat.mkLC();

    }

}
