/*
 * Stand-in for the CPS card library, which no registry serves: what asks the holder for the card's PIN.
 */
package fr.solmedex.cps;

public interface PinProvider {
}
