/*
 * Stand-in for the CPS card library, which no registry serves: what is read from a CPS card.
 */
package fr.solmedex.cps.model;

public class CpsCardInfo {
}
