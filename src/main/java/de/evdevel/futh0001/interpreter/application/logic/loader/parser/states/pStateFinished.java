package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

/**
 * State: finished
 */
class pStateFinished extends pState {

    /**
     * Pattern: Singleton
     */
    private static pStateFinished state;

    /**
     * Constructor of Parser State
     */
    private pStateFinished(){
        // Nothing to do
    }

    /**
     * Pattern Singleton (Factory Method) of internal State Object
     */
    public static pState mkState() {
        // Same lazy, unsynchronized singleton as the other states.
        if (state == null){
            state = new pStateFinished();
        }
        return state;
    }

}
