/*
 * Stand-in for the CPS card library, which no registry serves: never asks for a PIN.
 */
package fr.solmedex.cps.providers;

import fr.solmedex.cps.PinProvider;

public class NoPinProvider implements PinProvider {
}
