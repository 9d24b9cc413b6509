/*
 * Stand-in for the Vitale card library, which no registry serves: what shows api_lec's messages.
 */
package fr.solmedex.vitale;

public interface DialogProvider {
}
