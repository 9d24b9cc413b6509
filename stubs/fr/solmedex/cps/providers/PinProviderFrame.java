/*
 * Stand-in for the CPS card library, which no registry serves: the Swing PIN dialog, opened from
 * the system tray when systray is true.
 */
package fr.solmedex.cps.providers;

import fr.solmedex.cps.PinProvider;

public class PinProviderFrame implements PinProvider {

    private final boolean systray;

    public PinProviderFrame(boolean systray) {
        this.systray = systray;
    }
}
