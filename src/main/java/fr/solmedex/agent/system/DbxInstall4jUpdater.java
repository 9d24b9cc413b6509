/*
 * Declares a one-method interface whose update check returns a boolean.
 */
package fr.solmedex.agent.system;

public interface DbxInstall4jUpdater {

  boolean checkAndForceUpdate();
}
