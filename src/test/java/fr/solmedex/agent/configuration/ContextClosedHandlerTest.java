/*
 * Checks that quitting from the tray ends a child agent JVM with exit code 0, while a process
 * named like another instance survives because single-instance mode is off. The child's main
 * starts the agent, clicks Quitter, then sleeps 30 s and exits with 3, so a zero exit shows the
 * shutdown ended the process before that.
 */
package fr.solmedex.agent.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.NativeAgentApplication;
import fr.solmedex.agent.RunningAgent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ContextClosedHandlerTest {

    /** The agent in a child process, quit from its tray menu once started. */
    public static void main(String[] args) throws Exception {
        NativeAgentApplication.main(args);
        RunningAgent.click("Quitter");
        Thread.sleep(30_000);
        System.exit(3);
    }

    @Test
    void quitFromTheTrayEndsTheProcessAndLeavesOtherInstancesWhenNotSingle() throws Exception {
        Path home = RunningAgent.makeHome(Files.createTempDirectory("devbox-quit"), 1);
        Process other = RunningAgent.otherInstance(home);
        Process agent = RunningAgent.java(ContextClosedHandlerTest.class, RunningAgent.args(home, RunningAgent.freePort(),
                RunningAgent.freePort(), "-Ddevbox-sante.agent.singleInstance=false")).start();
        // readAllBytes returns only when the child's output stream closes, normally when it exits.
        String output = new String(agent.getInputStream().readAllBytes());
        assertThat(agent.waitFor(10, TimeUnit.SECONDS)).isTrue();
        // The output must show the multiple-instance notice, the shutdown message and the forced
        // halt.
        assertThat(output).contains("Multiple instance", "Devbox-santé - shutdown", "Force Halt");
        assertThat(agent.exitValue()).as(output).isZero();
        assertThat(other.isAlive()).isTrue();
        other.destroy();
    }
}
