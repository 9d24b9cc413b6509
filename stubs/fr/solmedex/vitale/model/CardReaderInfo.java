/*
 * Stand-in for the Vitale card library, which no registry serves.
 */
package fr.solmedex.vitale.model;

public record CardReaderInfo(String name, boolean cardPresent) {
}
