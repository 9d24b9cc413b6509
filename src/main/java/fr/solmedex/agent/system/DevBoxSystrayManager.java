/*
 * Puts an icon with a popup menu on the system tray and wires its entries to the diagnosis report,
 * the proxy dialog, the update check and application shutdown. The first menu entry is disabled;
 * it and the icon tooltip show version, session id and STOMP connection state. That status text is
 * recomputed whenever the icon is pressed or the mouse moves over it. Menu actions run on the AWT
 * event thread, and any exception an action throws is logged and shown in an error dialog titled
 * with the entry's label. Added icons are recorded so that unregisterPreviousTrayIcons can remove
 * them.
 */
package fr.solmedex.agent.system;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.solmedex.agent.diagnosis.DevboxDiagnosisScanner;
import fr.solmedex.agent.diagnosis.DiagnostiquePanel;
import fr.solmedex.agent.stomp.client.stomp.DbxAgentStompClient;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.info.BuildProperties;

/**
 * The agent's icon in the system tray and its menu: diagnosis, proxy, update and quit.
 */
public class DevBoxSystrayManager {

    private static final Logger log = LoggerFactory.getLogger(DevBoxSystrayManager.class);

    @Value("${devbox-sante.agent.sessionId}")
    String sessionId;

    @Autowired
    private BuildProperties infoProperties;

    @Autowired
    private ShutdownManager shutdownManager;

    @Autowired
    private DbxInstall4jUpdater i4jUpdater;

    @Autowired
    private DbxAgentStompClient dbxAgentStompClient;

    @Autowired
    private DevboxDiagnosisScanner devboxScanManager;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private HttpProxyManager httpProxyManager;

    /**
     * Icons added by addTrayIcon and not yet removed by unregisterPreviousTrayIcons.
     */
    private final List<TrayIcon> trayIcons = new ArrayList<>();

    /**
     * One status item kept across calls: each new icon's menu gets this same object, and
     * refreshStatus relabels it.
     */
    private final MenuItem statusItem = new MenuItem();

    /**
     * Like Runnable but allowed to throw checked exceptions, which menuItem catches and reports.
     */
    private interface MenuAction {
        void run() throws Exception;
    }

    public TrayIcon addTrayIcon() {
        PopupMenu menu = new PopupMenu();
        statusItem.setEnabled(false);
        menu.add(statusItem);
        menu.addSeparator();
        menu.add(menuItem("Diagnostic", this::showDiagnosis));
        menu.add(menuItem("Proxy", this::showProxyConfiguration));
        menu.add(menuItem("Mise à jour", this::checkUpdate));
        menu.add(menuItem("Quitter", shutdownManager::shutdown));
        // The image is loaded from the classpath, and setImageAutoSize then scales it to the
        // tray's slot.
        TrayIcon trayIcon = new TrayIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/devbox-sante.png")),
                null, menu);
        trayIcon.setImageAutoSize(true);
        // One adapter serves as both the mouse listener and the motion listener, so the status is
        // refreshed both on press and on hover.
        MouseAdapter refresher = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                refreshStatus(trayIcon);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                refreshStatus(trayIcon);
            }
        };
        trayIcon.addMouseListener(refresher);
        trayIcon.addMouseMotionListener(refresher);
        // Set once before the icon is added, so the tooltip is filled from the start.
        refreshStatus(trayIcon);
        try {
            // SystemTray.add throws AWTException when the desktop offers no tray; it is rethrown
            // unchecked, and the icon is recorded only after a successful add.
            SystemTray.getSystemTray().add(trayIcon);
        } catch (AWTException ex) {
            throw new IllegalStateException("system tray unavailable", ex);
        }
        trayIcons.add(trayIcon);
        return trayIcon;
    }

    public void unregisterPreviousTrayIcons() {
        // Removes every recorded icon from the tray and then forgets them, so a second call
        // removes nothing.
        trayIcons.forEach(SystemTray.getSystemTray()::remove);
        trayIcons.clear();
    }

    private void refreshStatus(TrayIcon trayIcon) {
        String status = "DevBox Santé " + infoProperties.getVersion() + " - session " + sessionId + " - "
                + (dbxAgentStompClient.isConnected() ? "connecté" : "déconnecté");
        statusItem.setLabel(status);
        trayIcon.setToolTip(status);
    }

    private MenuItem menuItem(String label, MenuAction action) {
        MenuItem item = new MenuItem(label);
        item.addActionListener(event -> {
            try {
                action.run();
            } catch (Exception ex) {
                log.error(ex.getMessage(), ex);
                // A null parent centres the modal dialog on screen, and the label of the entry
                // that failed becomes its title.
                JOptionPane.showMessageDialog(null, ex.getMessage(), label, JOptionPane.ERROR_MESSAGE);
            }
        });
        return item;
    }

    private void showDiagnosis() throws Exception {
        DevboxDiagnosisScanner.DbxScanReport report = devboxScanManager.check();
        // The report is pretty-printed as JSON and passed to the panel together with the report
        // object itself.
        String reportAsString = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(report);
        JOptionPane.showMessageDialog(null, new DiagnostiquePanel(reportAsString, report), "Diagnostic",
                JOptionPane.PLAIN_MESSAGE);
    }

    private void showProxyConfiguration() {
        ProxyConfigurationPanel panel = new ProxyConfigurationPanel(httpProxyManager.getInfo());
        // Only OK saves; Cancel or closing the dialog leaves the proxy settings as they were.
        if (JOptionPane.showConfirmDialog(null, panel, "Proxy", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            httpProxyManager.save(panel.getProxyInfo());
        }
    }

    private void checkUpdate() {
        // A false result means no update was started; a true result shows nothing here.
        if (!i4jUpdater.checkAndForceUpdate()) {
            JOptionPane.showMessageDialog(null, "Aucune mise à jour n'a été lancée.", "Mise à jour",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
