/*
 * Stand-in for the Vitale card library, which no registry serves.
 */
package fr.solmedex.vitale;

public interface VitaleFacadeFactory {

    VitaleFacade create();
}
