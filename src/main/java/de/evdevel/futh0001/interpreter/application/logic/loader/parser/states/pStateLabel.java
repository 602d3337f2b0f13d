package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;

/**
 * Reached after a label mark; a command must follow, so two marks in a row or EOF after a mark are
 * errors.
 */
class pStateLabel extends pState {

    private static pStateLabel state;

    private pStateLabel(){ }

    public static pState mkState() {
        if (state == null){
            state = new pStateLabel();
        }
        return state;
    }

    /**
     * Mirrors the init state's command switch, except that DS has no case and is rejected.
     */
    @Override
    public void read(TokenCommand tokenCommand, ParserStates.AutomatCallback automat) {
        // Any case added here should also go into the init and statement states to keep the
        // grammars in step.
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
            // DS and any unknown command end up here as errors.
            default:
                super.read(tokenCommand, automat);
                break;
        }

    }
}
