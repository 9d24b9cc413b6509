/*
 * Stand-in for the Vitale card library over api_lec, which no registry serves: the readers are the
 * PC/SC readers that javax.smartcardio lists.
 */
package fr.solmedex.vitale;

import fr.solmedex.vitale.model.CardReaderInfo;
import fr.solmedex.vitale.model.CardReaders;
import fr.solmedex.vitale.model.InformationAPI;

import java.util.List;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

public class VitaleFacade implements AutoCloseable {

    private final InformationAPI informationAPI;

    VitaleFacade(InformationAPI informationAPI) {
        this.informationAPI = informationAPI;
    }

    public CardReaders getAvailableReaders() throws CardException {
        List<CardTerminal> terminals = TerminalFactory.getDefault().terminals().list();
        CardReaderInfo[] readers = new CardReaderInfo[terminals.size()];
        for (int i = 0; i < readers.length; i++) {
            readers[i] = new CardReaderInfo(terminals.get(i).getName(), terminals.get(i).isCardPresent());
        }
        return new CardReaders(List.of(readers));
    }

    public InformationAPI getInformationsAPI() {
        return informationAPI;
    }

    @Override
    public void close() {
    }
}
