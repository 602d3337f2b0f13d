package de.evdevel.futh0001.interpreter.application.logic.loader.parser.states;

import de.evdevel.futh0001.interpreter.application.logic.common.TokenCommand;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenEOF;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenInteger;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenLabel;
import de.evdevel.futh0001.interpreter.application.logic.common.TokenVariable;

/**
 * Abstract State Template: by default every token is reported as an error.
 * All concrete State-classes extend this class and override the
 * applicable error-actions by the responsible token-actions.
 */
abstract class pState implements ParserStates.State {

    /**
     * Default for every overload is an error, so a state only accepts the token types it
     * overrides.
     */
    @Override
    public void read(TokenLabel tokenLabel, ParserStates.AutomatCallback automat) {
        // Nothing else happens here, so the current state is left unchanged after the error.
        automat.error(tokenLabel);
    }

    @Override
    public void read(TokenCommand tokenCommand, ParserStates.AutomatCallback automat) {
        automat.error(tokenCommand);
    }

    @Override
    public void read(TokenVariable tokenVariable, ParserStates.AutomatCallback automat) {
        automat.error(tokenVariable);
    }

    @Override
    public void read(TokenInteger tokenInteger, ParserStates.AutomatCallback automat) {
        automat.error(tokenInteger);
    }

    /**
     * EOF is an error unless a state overrides this, which only the init and statement states do;
     * EOF after an opcode waiting for an argument therefore fails.
     */
    @Override
    public void read(TokenEOF tokenEOF, ParserStates.AutomatCallback automat) {
        automat.error(tokenEOF);
    }
}
