/*
 * Stand-in for the Vitale card library, which no registry serves: shows the messages on the console.
 */
package fr.solmedex.vitale.providers;

import fr.solmedex.vitale.DialogProvider;

public class DialogProviderConsole implements DialogProvider {
}
