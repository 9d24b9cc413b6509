/*
 * Checks that the proxy host and port the agent held in its system properties at start, read from
 * RunningAgent.propertiesAtStart after start(), are proxy.test and 3128.
 */
package fr.solmedex.agent.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProxyConfigurationTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void restoresTheProxyFromTheVmOptionsAtStart() {
        assertThat(RunningAgent.propertiesAtStart.getProperty("http.proxyHost")).isEqualTo("proxy.test");
        assertThat(RunningAgent.propertiesAtStart.getProperty("http.proxyPort")).isEqualTo("3128");
    }
}
