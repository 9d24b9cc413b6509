/*
 * Opens the proxy dialog from the tray while a proxy is set in the system properties, edits its
 * two fields, and checks after OK both what was applied to the properties and what was written to
 * the vmoptions file in the agent home.
 */
package fr.solmedex.agent.system;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;

import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpProxyManagerTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void proxyFromTheTrayIsShownAndSavedWithoutABadPort() throws Exception {
        // Setting these first is what makes the dialog's two fields show proxy.test and 3128.
        System.setProperty("http.proxyHost", "proxy.test");
        System.setProperty("http.proxyPort", "3128");
        RunningAgent.click("Proxy");
        JDialog dialog = RunningAgent.dialog(ProxyConfigurationPanel.class);
        List<JTextField> fields = RunningAgent.find(dialog, JTextField.class);
        assertThat(fields).extracting(JTextField::getText).containsExactly("proxy.test", "3128");
        // The fields are changed on the Swing event thread; abc is not a number, so it is a bad
        // port.
        SwingUtilities.invokeAndWait(() -> {
            fields.get(0).setText("proxy.saved");
            fields.get(1).setText("abc");
        });
        RunningAgent.press(dialog, "OK");
        // The save is awaited by polling the vmoptions file for the new host before the properties
        // are checked.
        RunningAgent.await(() -> Files.readString(RunningAgent.home.resolve("SolmeDex-agent.vmoptions")).contains("saved"));
        assertThat(System.getProperty("http.proxyHost")).isEqualTo("proxy.saved");
        // The non-numeric port leaves http.proxyPort unset and out of the file, which keeps only
        // the -Xmx line and the new host.
        assertThat(System.getProperty("http.proxyPort")).isNull();
        assertThat(Files.readAllLines(RunningAgent.home.resolve("SolmeDex-agent.vmoptions")))
                .containsExactly("-Xmx256m", "-Dhttp.proxyHost=proxy.saved");
    }
}
