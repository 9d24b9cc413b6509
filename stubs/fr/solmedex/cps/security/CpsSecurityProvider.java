/*
 * Stand-in for the CPS card library, which no registry serves: the java.security provider of the card.
 */
package fr.solmedex.cps.security;

import fr.solmedex.cps.CpsFacade;

import java.security.Provider;
import java.security.Security;

public class CpsSecurityProvider extends Provider {

    public static final String NAME = "CPS";

    private CpsSecurityProvider() {
        super(NAME, "1.0", "CPS card provider");
    }

    public static void registerIfNone(CpsFacade cpsFacade) {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new CpsSecurityProvider());
        }
    }
}
