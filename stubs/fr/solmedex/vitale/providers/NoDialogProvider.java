/*
 * Stand-in for the Vitale card library, which no registry serves: shows nothing.
 */
package fr.solmedex.vitale.providers;

import fr.solmedex.vitale.DialogProvider;

public class NoDialogProvider implements DialogProvider {
}
