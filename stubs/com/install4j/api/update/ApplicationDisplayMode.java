/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve.
 */
package com.install4j.api.update;

public enum ApplicationDisplayMode {
    GUI
}
