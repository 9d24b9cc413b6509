/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve.
 */
package com.install4j.api.context;

public class UserCanceledException extends Exception {

    public UserCanceledException(String message) {
        super(message);
    }
}
