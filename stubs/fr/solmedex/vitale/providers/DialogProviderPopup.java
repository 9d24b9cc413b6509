/*
 * Stand-in for the Vitale card library, which no registry serves: shows the messages in a popup.
 */
package fr.solmedex.vitale.providers;

import fr.solmedex.vitale.DialogProvider;

public class DialogProviderPopup implements DialogProvider {
}
