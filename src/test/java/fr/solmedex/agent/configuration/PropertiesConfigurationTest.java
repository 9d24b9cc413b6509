/*
 * Checks how PropertiesConfiguration prepares the agent from its home. In the running agent, the
 * environment and the home's application.yml hold absolute paths to the CPS module, the Vitale ini
 * file and the log file, JSON leaves out null fields, and system proxies are turned on. The second
 * test calls the two static steps directly on a home holding only the agent jar, pointing the home
 * property at it for the duration.
 */
package fr.solmedex.agent.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.StandardEnvironment;

class PropertiesConfigurationTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void preparesTheEnvironmentFromTheHome() throws Exception {
        String cps = RunningAgent.home.resolve("santesocial/cps/libcps3_pkcs11_lux.so").toString();
        ConfigurableEnvironment environment = RunningAgent.context.getEnvironment();
        assertThat(environment.getProperty("devbox-sante.cps.module.path")).isEqualTo(cps);
        assertThat(environment.getProperty("spring.jackson.default-property-inclusion")).isEqualTo("non_null");
        // Read from the snapshot taken at start, since later tests may change system properties.
        assertThat(RunningAgent.propertiesAtStart.getProperty("java.net.useSystemProxies")).isEqualTo("true");
        assertThat(RunningAgent.propertiesAtStart.getProperty("java.home")).isEqualTo(System.getProperty("java.home"));
        String yml = Files.readString(RunningAgent.home.resolve("application.yml"));
        // No "${" left means every placeholder in the copied yml was replaced.
        assertThat(yml).contains("devbox-sante.cps.module.path: " + cps,
                "devbox-sante.vitale.iniFilePath: " + RunningAgent.home.resolve("santesocial/api_lec/api_lec.ini"),
                "logging.file.name: " + RunningAgent.home.resolve("log/solmedex.log")).doesNotContain("${");
    }

    @Test
    void leavesPathsEmptyWhenTheHomeLacksTheFiles() throws Exception {
        Path bare = Files.createTempDirectory("devbox-bare");
        Files.createDirectories(bare.resolve("repository"));
        Files.createFile(bare.resolve("repository/devbox-sante-agent.jar"));
        // The previous value is kept and restored in finally, so the shared agent's later tests
        // see their own home again.
        String home = System.getProperty(I4jConfiguration.DEVBOX_SANTE_HOME);
        System.setProperty(I4jConfiguration.DEVBOX_SANTE_HOME, bare.toString());
        try {
            StandardEnvironment environment = new StandardEnvironment();
            // The event is built around a fresh StandardEnvironment, which the assertions below
            // then read.
            PropertiesConfiguration.updatePropertiesInMemory(
                    new ApplicationEnvironmentPreparedEvent(null, new SpringApplication(), new String[0], environment));
            PropertiesConfiguration.updateApplicationYml();
            // Missing module and library files leave their properties unset, while the log path is
            // set even though log/ does not exist.
            assertThat(environment.getProperty("devbox-sante.cps.module.path")).isNull();
            assertThat(environment.getProperty("devbox-sante.vitale.libFilePath")).isNull();
            assertThat(environment.getProperty("logging.file.name")).isEqualTo(bare.resolve("log/solmedex.log").toString());
            // No application.yml is written into a home that has none.
            assertThat(bare.resolve("application.yml")).doesNotExist();
        } finally {
            System.setProperty(I4jConfiguration.DEVBOX_SANTE_HOME, home);
        }
    }
}
