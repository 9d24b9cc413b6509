/*
 * Stand-in for the CPS card library, which no registry serves: the readers are the PC/SC readers
 * that javax.smartcardio lists.
 */
package fr.solmedex.cps;

import fr.solmedex.cps.model.CardReaderInfo;

import java.util.ArrayList;
import java.util.List;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

public class CpsFacade implements AutoCloseable {

    public List<CardReaderInfo> getAvailableReaders() {
        List<CardReaderInfo> readers = new ArrayList<>();
        try {
            for (CardTerminal terminal : TerminalFactory.getDefault().terminals().list()) {
                readers.add(new CardReaderInfo(terminal.getName(), terminal.isCardPresent()));
            }
        } catch (CardException ex) {
            throw new IllegalStateException("PC/SC readers unavailable: " + ex.getMessage(), ex);
        }
        return readers;
    }

    @Override
    public void close() {
    }
}
