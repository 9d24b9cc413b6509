/*
 * Checks that, with the platform up, the agent's local /status endpoint reports the session id and
 * connected true, and that the tray icon's tooltip and its first menu item show the same session
 * and connection state.
 */
package fr.solmedex.agent.stomp.client.rest;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DbxAgentControllerTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void statusAndTrayShowTheSessionAndItsConnection() throws Exception {
        RunningAgent.platform(true);
        String status = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                "http://localhost:" + RunningAgent.port + "/status")).build(), HttpResponse.BodyHandlers.ofString()).body();
        assertThat(status).contains("\"sessionId\":\"" + RunningAgent.SESSION + "\"", "\"connected\":true");
        TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
        // The tooltip is checked only after a simulated mouse move has reached each motion
        // listener of the first tray icon; the JLabel is just the source component the event
        // requires.
        for (MouseMotionListener listener : icon.getMouseMotionListeners()) {
            listener.mouseMoved(new MouseEvent(new JLabel(), MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
        }
        assertThat(icon.getToolTip()).endsWith("session " + RunningAgent.SESSION + " - connecté");
        // The first popup menu item must carry exactly the tooltip text.
        assertThat(icon.getPopupMenu().getItem(0).getLabel()).isEqualTo(icon.getToolTip());
    }
}
