package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;

/**
 * State: Match the beginning of a statement (with Stat)
 * (with possible Label-Mark)
 */
class pStateInit extends pState {

    /**
     * Pattern: Singleton
     */
    private static pStateInit state;

    /**
     * Constructor of Parser State
     */
    private pStateInit(){
        // Nothing to do
    }

    /**
     * Pattern Singleton (Factory Method) of internal State Object
     */
    public static pState mkState() {
        // Also reached while the interface constant init is initialised, so the first call happens
        // at class load.
        if (state == null){
            state = new pStateInit();
        }
        return state;
    }

    /**
     * A label mark is only remembered here; the statement it marks is built by the label state's
     * command handler.
     */
    @Override
    public void read(TokenLabel tokenLabel, ParserStates.AutomatCallback automat) {
        // Save Label-Argument from Token for further processing
        automat.setLabelMark(tokenLabel);

        // Set next state
        automat.setState(pStateLabel.mkState());
    }

    /**
     * EOF at the start of a statement is the normal end; an empty input finishes here without
     * errors.
     */
    @Override
    public void read(TokenEOF tokenEOF, ParserStates.AutomatCallback automat) {
        // set state to finished
        automat.setState( pStateFinished.mkState() );

        // terminate the loop in automat
        automat.quit();
    }

    /**
     * DS is accepted only here, so declarations are only allowed until the first other statement
     * and never after a label.
     */
    @Override
    public void read(TokenCommand tokenCommand, ParserStates.AutomatCallback automat) {
        // setState comes before each mk call, so the callback already holds the next state when
        // the statement object is built.
        switch (tokenCommand.getCommand()) {
            case Command_ADD:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkADD();
                break;
            case Command_SUB:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkSUB();
                break;
            case Command_MUL:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkMUL();
                break;
            case Command_DIV:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkDIV();
                break;
            case Command_LES:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkLES();
                break;
            case Command_EQU:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkEQU();
                break;
            case Command_AND:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkAND();
                break;
            case Command_NOT:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create statement
                automat.mkNOT();
                break;
            // LA, LC, JMP, JIN and DS build nothing yet; the statement is created by the state
            // that reads their argument.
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
                automat.setState(pStateStat.mkState());
                // - create commando
                automat.mkLV();
                break;
            case Command_STR:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create commando
                automat.mkSTR();
                break;
            case Command_PRI:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create commando
                automat.mkPRI();
                break;
            case Command_REA:
                // - set state for next statement
                automat.setState(pStateStat.mkState());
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
            // After DS and its size, the VAR state returns to this state, so several declarations
            // may follow one another.
            case Command_DS:

                // => MatchState for additional VARIABLE
                automat.setState( pStateDS.mkState() );

                break;

            case Command_NOP:

                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create commando
                automat.mkNOP();

                break;
            case Command_STP:

                // - set state for next statement
                automat.setState(pStateStat.mkState());
                // - create commando
                automat.mkSTP();

                break;
            // Reaches commands with no case here, such as DS when written after a label.
            default:
                super.read(tokenCommand, automat);
                break;
        }

    }
}
