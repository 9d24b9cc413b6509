/*
 * Stand-in for the Vitale card library, which no registry serves.
 */
package fr.solmedex.vitale.model;

import java.util.List;

public record CardReaders(List<CardReaderInfo> cardReaders) {

    public List<CardReaderInfo> getCardReaders() {
        return cardReaders;
    }
}
