package fr.solmedex.agent;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.SystemTray;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NativeAgentApplicationTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void startsUnderItsHomeWithItsSettingsLogAndTrayIcon() throws Exception {
        assertThat(RunningAgent.propertiesAtStart.getProperty("devbox-sante.agent.sessionId")).isEqualTo(RunningAgent.SESSION);
        assertThat(RunningAgent.propertiesAtStart.getProperty("devbox-sante.test.url")).isEqualTo("yes");
        assertThat(RunningAgent.context.getEnvironment().getProperty("spring.config.location"))
                .isEqualTo(RunningAgent.home.resolve("application.yml").toString());
        assertThat(RunningAgent.log()).contains("Started NativeAgentApplication");
        assertThat(RunningAgent.otherInstance.waitFor(10, TimeUnit.SECONDS)).as("other instance stopped").isTrue();
        assertThat(SystemTray.getSystemTray().getTrayIcons()).hasSize(1);
        assertThat(SystemTray.getSystemTray().getTrayIcons()[0].getToolTip()).contains("session " + RunningAgent.SESSION);
    }

    @Test
    void argumentsWithoutValueAreIgnoredAndValuesKeepTheirEqualSigns() {
        NativeAgentApplication.parseArgs("-Dtest.args.first=a=b", "test.args.none", "dbx://open?test.args.second=c&test.args.empty");
        assertThat(System.getProperty("test.args.first")).isEqualTo("a=b");
        assertThat(System.getProperty("test.args.second")).isEqualTo("c");
        assertThat(System.getProperty("test.args.none")).isNull();
        assertThat(System.getProperty("test.args.empty")).isNull();
    }
}
