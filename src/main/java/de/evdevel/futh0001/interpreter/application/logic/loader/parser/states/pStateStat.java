package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

/**
 * State: Match of any statement
 */
class pStateStat extends pState {

    /**
     * Pattern: Singleton
     */
    private static pStateStat state;

    /**
     * Constructor of Parser State
     */
    private pStateStat() { }

    /**
     * Pattern Singleton (Factory Method) of internal State Object
     */
    public static pState mkState() {
        // Same lazy, unsynchronized singleton as the other states.
        if (state == null) {
            state = new pStateStat();
        }
        return state;
    }

    /**
     * A label mark after a statement goes to the label state, the same way as at the start.
     */
    @Override
    public void read(TokenLabel tokenLabel, ParserStates.AutomatCallback automat) {

        // Save Label-Argument from Token for further processing
        automat.setLabelMark(tokenLabel);

        // Set next state
        automat.setState(pStateLabel.mkState());
    }

    /**
     * EOF after a complete statement ends the parse normally.
     */
    @Override
    public void read(TokenEOF tokenEOF, ParserStates.AutomatCallback automat) {

        // set state to finished
        automat.setState( pStateFinished.mkState() ) ;

        // terminate the loop in automat
        automat.quit();
    }

    /**
     * Like the init state but without DS, so a declaration after the first statement is rejected.
     */
    @Override
    public void read(TokenCommand tokenCommand, ParserStates.AutomatCallback automat) {
        switch (tokenCommand.getCommand()) {
            case Command_ADD:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkADD();
                break;
            case Command_SUB:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkSUB();
                break;
            case Command_MUL:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkMUL();
                break;
            case Command_DIV:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkDIV();
                break;
            case Command_LES:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkLES();
                break;
            case Command_EQU:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkEQU();
                break;
            case Command_AND:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkAND();
                break;
            case Command_NOT:
                // - set state for next statement
                automat.setState(mkState());
                // - create statement
                automat.mkNOT();
                break;
            case Command_LA:

                // => MatchState for additional VARIABLE
                automat.setState( pStateLA.mkState() );

                break;
            case Command_LC:

                // => MatchState for additional INTEGER
                automat.setState( pStateLC.mkState() );

                break;
            case Command_LV:
                // - set state for next statement
                automat.setState(mkState());
                // - create commando
                automat.mkLV();
                break;
            case Command_STR:
                // - set state for next statement
                automat.setState(mkState());
                // - create commando
                automat.mkSTR();
                break;
            case Command_PRI:
                // - set state for next statement
                automat.setState(mkState());
                // - create commando
                automat.mkPRI();
                break;
            case Command_REA:
                // - set state for next statement
                automat.setState(mkState());
                // - create commando
                automat.mkREA();
                break;
            case Command_JMP:

                // => MatchState for additional LABEL
                automat.setState( pStateJMP.mkState() );

                break;
            case Command_JIN:

                // => MatchState for additional LABEL
                automat.setState( pStateJIN.mkState() );

                break;
            case Command_NOP:

                // - set state for next statement
                automat.setState(mkState());
                // - create commando
                automat.mkNOP();

                break;
            case Command_STP:

                // - set state for next statement
                automat.setState(mkState());
                // - create commando
                automat.mkSTP();

                break;
            // Reaches DS and any command not listed here.
            default:
                super.read(tokenCommand, automat);
                break;
        }

    }

}
