/*
 * Exercises the running agent's update check by changing the descriptor that RunningAgent's HTTP
 * server returns. It covers the scheduled run after startup, a forced check from the tray's Mise à
 * jour entry, and the message shown when nothing is launched. A launch is detected by the
 * update-launched file that the home's launcher command touches. A separate small context with the
 * updater turned off checks the bean that replaces it.
 */
package fr.solmedex.agent.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;
import fr.solmedex.agent.system.DbxInstall4jUpdater;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class I4jConfigurationTest {

    /**
     * Resolved against the agent's home in each test.
     */
    private static final Path LAUNCHED = Path.of("update-launched");

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
        // the scheduled check, 10 s after the start, runs the updater: wait for it before forcing one
        RunningAgent.await(() -> RunningAgent.log().contains("update finished"));
    }

    @Test
    void scheduledUpdateRunsTheUpdaterOnceADay() throws Exception {
        assertThat(RunningAgent.log()).contains("update needed");
        assertThat(Files.readString(RunningAgent.home.resolve(".install4j/update-schedule.properties")))
                .contains("schedule=DAILY", "lastCheck=");
    }

    @Test
    void forcedCheckFromTheTrayLaunchesTheUpdaterForANewerVersion() throws Exception {
        // Files.delete throws if the file is absent, so the scheduled run must have created it;
        // deleting it makes the await below depend on this forced check.
        Files.delete(RunningAgent.home.resolve(LAUNCHED));
        // The descriptor lists 0.9.0 and 1.0.10 against the installed 1.0.0; 1.0.10 is newer, so
        // an update should be launched.
        RunningAgent.updateDescriptor = "0.9.0\n1.0.10 http://localhost/agent-1.0.10.sh\n";
        RunningAgent.click("Mise à jour");
        RunningAgent.await(() -> Files.exists(RunningAgent.home.resolve(LAUNCHED)));
    }

    @Test
    void forcedCheckSaysSoWhenTheDescriptorIsUnreadableOrHasNothingNewer() throws Exception {
        // null makes the server answer 404, and the second descriptor lists nothing newer than
        // 1.0.0; both must end in the same message.
        for (String descriptor : new String[] {null, "0.9.0\n1.0.0\n"}) {
            RunningAgent.updateDescriptor = descriptor;
            RunningAgent.click("Mise à jour");
            JDialog dialog = RunningAgent.dialog(JOptionPane.class);
            assertThat(RunningAgent.find(dialog, JOptionPane.class).get(0).getMessage())
                    .isEqualTo("Aucune mise à jour n'a été lancée.");
            RunningAgent.press(dialog, "OK");
            // Waits for the dialog to close, so the next round finds the new one.
            RunningAgent.await(() -> !dialog.isShowing());
        }
    }

    @Test
    void mockUpdaterWhenInstall4jIsOff() {
        // Only I4jConfiguration is loaded; with the property off, there is no i4jLauncher bean and
        // the updater reports that nothing was launched.
        new ApplicationContextRunner().withUserConfiguration(I4jConfiguration.class)
                .withPropertyValues("devbox-sante.agent.install4j=false").run(context -> {
                    assertThat(context).doesNotHaveBean("i4jLauncher");
                    assertThat(context.getBean(DbxInstall4jUpdater.class).checkAndForceUpdate()).isFalse();
                });
    }
}
