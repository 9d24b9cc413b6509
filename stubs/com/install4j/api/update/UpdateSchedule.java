/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve.
 */
package com.install4j.api.update;

import java.time.Duration;

public enum UpdateSchedule {
    DAILY(Duration.ofDays(1));

    final Duration period;

    UpdateSchedule(Duration period) {
        this.period = period;
    }
}
