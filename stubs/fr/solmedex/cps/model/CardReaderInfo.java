/*
 * Stand-in for the CPS card library, which no registry serves.
 */
package fr.solmedex.cps.model;

public record CardReaderInfo(String name, boolean cardPresent) {
}
