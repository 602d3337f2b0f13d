/*
 * Contract of the token-driven parser automaton. Parsing starts in init, and each State reacts to
 * a token through a read overload. The using class implements AutomatCallback to hold the current
 * state and collect statements. A state stores a token's argument with a set method, switches
 * state with setState, then calls the matching mk method. The init and statement states answer EOF
 * by setting the finished state and calling quit.
 */
package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.Token;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

/**
 * Container-Interface for Parser-Automat: States and Callback-Interface
 */
public interface ParserStates {

    /**
     * Initial-State of Parser Automat
     *
     * @see pStateInit
     */
    State init = pStateInit.mkState();

    /**
     * Interface for specific States for Parser-Automat.
     * States take different actions depending on the Input-Token.
     */
    interface State {
        /**
         * The overload that runs is picked by the token's compile-time type, so the caller must
         * pass the concrete token subtype.
         */
        void read(TokenLabel tokenLabel, AutomatCallback automat);
        void read(TokenCommand tokenCommand, AutomatCallback automat);
        void read(TokenVariable tokenVariable, AutomatCallback automat);
        void read(TokenInteger tokenInteger, AutomatCallback automat);
        void read(TokenEOF tokenEOF, AutomatCallback automat);
    }

    /**
     * Callback-Interface for Parser Automat to implement by using-Class
     */
    interface AutomatCallback {
        /**
         * Set methods come before their mk call, e.g. setLabelArg then mkJMP, so the stored value
         * must be kept until the statement is built.
         */
        void error(Token token);
        void quit();
        void setState(State state);
        void setLabelMark(TokenLabel tokenLabel);
        void setInteger(TokenInteger tokenInteger);
        void setLabelArg(TokenLabel tokenLabel);
        void setVariable(TokenVariable tokenVariable);
        void mkADD();
        void mkSUB();
        void mkMUL();
        void mkDIV();
        void mkLES();
        void mkEQU();
        void mkAND();
        void mkNOT();
        void mkDS();
        void mkLA();
        void mkLV();
        void mkLC();
        void mkSTR();
        void mkPRI();
        void mkREA();
        void mkNOP();
        void mkJMP();
        void mkJIN();
        void mkSTP();
    }
}
