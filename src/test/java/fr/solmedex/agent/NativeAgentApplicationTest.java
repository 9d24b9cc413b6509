/*
 * Tests the agent's startup through the shared RunningAgent instance, its argument parsing, and
 * how it stops another instance on Windows. The first test checks the system properties and
 * context captured at start, the log file, the process posing as another instance and the tray
 * icon. The Windows test runs this class's main in a child JVM with os.name set to Windows 10, and
 * a PATH whose tasklist and taskkill are shell scripts. It passes when the agent kills the process
 * the fake tasklist lists.
 */
package fr.solmedex.agent;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.SystemTray;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NativeAgentApplicationTest {

    /** The agent in a child process told by its arguments that it runs on Windows. */
    public static void main(String[] args) throws Exception {
        new ProcessBuilder("true").start().waitFor(); // the JVM checks os.name once, at its first process
        NativeAgentApplication.main(args);
    }

    @BeforeAll
    static void start() throws Exception {
        // Starts the agent once for the whole run; calls from other test classes return at once.
        RunningAgent.start();
    }

    @Test
    void startsUnderItsHomeWithItsSettingsLogAndTrayIcon() throws Exception {
        assertThat(RunningAgent.propertiesAtStart.getProperty("devbox-sante.agent.sessionId")).isEqualTo(RunningAgent.SESSION);
        assertThat(RunningAgent.propertiesAtStart.getProperty("devbox-sante.test.url")).as("outside the agent's keys").isNull();
        assertThat(RunningAgent.context.getEnvironment().getProperty("spring.config.location"))
                .isEqualTo(RunningAgent.home.resolve("application.yml").toString());
        assertThat(RunningAgent.log()).contains("Started NativeAgentApplication");
        // otherInstance was started before the agent, under the launcher's name, and the agent is
        // expected to stop it within 10 seconds.
        assertThat(RunningAgent.otherInstance.waitFor(10, TimeUnit.SECONDS)).as("other instance stopped").isTrue();
        // Exactly one tray icon must remain after startup.
        assertThat(SystemTray.getSystemTray().getTrayIcons()).hasSize(1);
        assertThat(SystemTray.getSystemTray().getTrayIcons()[0].getToolTip()).contains("session " + RunningAgent.SESSION);
    }

    @Test
    void argumentsWithoutValueAreIgnoredAndValuesKeepTheirEqualSigns() {
        NativeAgentApplication.parseArgs("-Dtest.args.first=a=b", "-Dtest.args.home=/home/Jean-Denis", "test.args.none",
                "dbx://open?devbox-sante.agent.test.second=c&devbox-sante.agent.test.empty");
        assertThat(System.getProperty("test.args.first")).isEqualTo("a=b");
        assertThat(System.getProperty("test.args.home")).isEqualTo("/home/Jean-Denis");
        assertThat(System.getProperty("devbox-sante.agent.test.second")).isEqualTo("c");
        assertThat(System.getProperty("test.args.none")).isNull();
        assertThat(System.getProperty("devbox-sante.agent.test.empty")).isNull();
    }

    @Test
    void onWindowsStopsAnotherInstanceWhoseNameHoldsSpaces() throws Exception {
        Path bin = Files.createTempDirectory("devbox-windows");
        Process other = new ProcessBuilder("sleep", "600").start();
        // The fake tasklist prints one line with a process name containing spaces, the sleep
        // process's pid and further columns.
        Files.writeString(bin.resolve("tasklist"), "#!/bin/sh\necho 'devbox sante - jagent.exe     " + other.pid()
                + " Console                    1     12 345 K'\n");
        // The fake taskkill kills only when called as /PID <pid> /F, so the test passes only with
        // that argument order.
        Files.writeString(bin.resolve("taskkill"), "#!/bin/sh\n[ \"$1 $3\" = '/PID /F' ] && kill -9 \"$2\"\n");
        Files.list(bin).forEach(script -> script.toFile().setExecutable(true));
        ProcessBuilder windows = RunningAgent.java(NativeAgentApplicationTest.class, "-Dos.name=Windows 10",
                "-DDEVBOX_SANTE_HOME=" + bin, "-Dserver.port=" + RunningAgent.freePort()).directory(bin.toFile())
                .redirectOutput(bin.resolve("agent.log").toFile());
        // The scripts' directory comes first on PATH, so the agent finds them before any real
        // command.
        windows.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        Process agent = windows.start();
        try {
            // Only the fake taskkill can end the sleep process early; finally stops both processes
            // whatever the outcome.
            assertThat(other.waitFor(20, TimeUnit.SECONDS)).as("other instance stopped").isTrue();
        } finally {
            agent.destroyForcibly();
            other.destroyForcibly();
        }
    }
}
