/*
 * Starts the agent once per test JVM and exposes what tests inspect: its home directory, its
 * context, the system properties captured at start, its HTTP port and a process posing as another
 * instance. start serves the update descriptor from a local HTTP server, builds the home, then
 * runs main with a hook that records the context once it has started. Tests drive the agent
 * through the tray helpers click, dialog, find and press; they switch the STOMP server process
 * with platform and poll with await. The static helpers also serve tests that start agents in
 * child JVMs.
 */
package fr.solmedex.agent;

import com.sun.net.httpserver.HttpServer;

import fr.solmedex.agent.stomp.client.stomp.DbxAgentStompClient;

import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringApplicationRunListener;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The agent as its users start it, once for the whole test run: NativeAgentApplication.main under
 * a DevBox home made for the tests, with the platform's STOMP server down until a test starts it.
 */
public final class RunningAgent {

    public static final String SESSION = "test-session";
    public static Path home;
    public static ConfigurableApplicationContext context;
    public static Properties propertiesAtStart;
    public static Process otherInstance;
    public static int port;
    /** What the update server answers at /updates.txt; null gives a 404. */
    public static volatile String updateDescriptor = "";
    private static int platformPort;
    private static Process platform;

    private RunningAgent() {
    }

    /**
     * Synchronized and guarded by context, so several test classes share one agent; if startup
     * never reaches the started event, context stays null and the next call starts again.
     */
    public static synchronized void start() throws Exception {
        if (context != null) {
            return;
        }
        // Port 0 lets the OS choose a free port, which is read back into the home's updatesUrl.
        HttpServer updates = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        updates.createContext("/updates.txt", exchange -> {
            // Read once, so the status and the body come from the same value even if a test
            // changes it meanwhile. With a 404, length -1 means no body.
            String descriptor = updateDescriptor;
            exchange.sendResponseHeaders(descriptor == null ? 404 : 200, descriptor == null ? -1 : descriptor.length());
            exchange.getResponseBody().write(descriptor == null ? new byte[0] : descriptor.getBytes());
            exchange.close();
        });
        updates.start();
        home = makeHome(Files.createTempDirectory("devbox-home"), updates.getAddress().getPort());
        // Started before the agent, so it is already running when the agent starts.
        otherInstance = otherInstance(home);
        port = freePort();
        platformPort = freePort();
        String[] args = args(home, port, platformPort);
        // withHook runs main in this thread; the listener keeps the context at the started event
        // so tests can get beans from it.
        SpringApplication.withHook(application -> new SpringApplicationRunListener() {
            @Override
            public void started(ConfigurableApplicationContext started, Duration timeTaken) {
                context = started;
            }
        }, () -> NativeAgentApplication.main(args));
        // Cloned right after start, so later System.setProperty calls by tests do not change this
        // snapshot.
        propertiesAtStart = (Properties) System.getProperties().clone();
    }

    /** A DevBox home as the installer lays it out, with the packaged application.yml. */
    public static Path makeHome(Path home, int updatesPort) throws Exception {
        // Each listed file is created empty, with its parent directories.
        for (String file : List.of("repository/devbox-sante-agent.jar", "log/solmedex.log",
                "santesocial/cps/libcps3_pkcs11_lux.so", "santesocial/api_lec/libapileclux64.so",
                "santesocial/api_lec/api_lec.ini")) {
            Files.createDirectories(home.resolve(file).getParent());
            Files.createFile(home.resolve(file));
        }
        try (InputStream yml = RunningAgent.class.getResourceAsStream("/application.yml")) {
            Files.copy(yml, home.resolve("application.yml"));
        }
        Files.writeString(home.resolve("SolmeDex-agent.vmoptions"),
                "-Xmx256m\n-Dhttp.proxyHost=proxy.test\n-Dhttp.proxyPort=3128\n");
        Files.createDirectories(home.resolve(".install4j"));
        // Updater settings: installed version 1.0.0, the local descriptor URL, and a launcher
        // command that touches update-launched, the file I4jConfigurationTest waits for.
        Files.writeString(home.resolve(".install4j/i4jparams.conf"), "sys.version=1.0.0\nsys.updatesUrl=http://localhost:"
                + updatesPort + "/updates.txt\nlauncher.1116=touch update-launched\n");
        return home;
    }

    /** A process named as the launcher names the agent. */
    public static Process otherInstance(Path home) throws Exception {
        // A copy of sleep whose file name matches the agent's, so a lookup by process name finds
        // it; it lives 600 seconds unless killed.
        Path program = Files.copy(Path.of("/bin/sleep"), home.resolve("devbox-sante-agent"));
        return new ProcessBuilder(program.toString(), "600").start();
    }

    public static String[] args(Path home, int port, int platformPort, String... more) {
        List<String> args = new ArrayList<>(List.of("-DDEVBOX_SANTE_HOME=" + home, "-Dserver.port=" + port,
                "-Ddevbox.logFilePath=" + home.resolve("log/solmedex.log"), "-Ddevbox-sante.cps.pinProvider=none",
                "-Ddevbox-sante.vitale.dialogProvider=none", "-Ddevbox-sante.stomp.reconnectDelay=1",
                "-Ddevbox-sante.stomp.url=ws://localhost:" + platformPort + "/ws",
                "dbx://open?devbox-sante.agent.sessionId=" + SESSION + "&devbox-sante.test.url=yes"));
        args.addAll(List.of(more));
        return args.toArray(new String[0]);
    }

    public static int freePort() throws Exception {
        // The socket is closed on return, so the port is free when read but could be taken before
        // it is used.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static ProcessBuilder java(Class<?> main, String... args) {
        // Runs the class in a child JVM of the same Java with the test classpath; stderr is merged
        // into stdout.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    /** Starts or stops the platform's STOMP server stand-in, as its README command does. */
    public static synchronized void platform(boolean up) throws Exception {
        // Starting when already up, or stopping when already down, changes nothing, but the call
        // still waits for the agent's state to match.
        if (up && platform == null) {
            platform = java(stompserver.PlatformStompServer.class, "--server.port=" + platformPort)
                    .redirectOutput(home.resolve("platform.log").toFile()).start();
        } else if (!up && platform != null) {
            // waitFor makes sure the server process has exited before the agent's state is polled.
            platform.destroy();
            platform.waitFor();
            platform = null;
        }
        // Waits up to 60 s for the client to report the requested state: after a stop through its
        // transport error handling, after a start through the next reconnect attempt.
        await(() -> context.getBean(DbxAgentStompClient.class).isConnected() == up);
    }

    public static String platformUrl(String path) {
        return "http://localhost:" + platformPort + path;
    }

    public static String log() throws Exception {
        return Files.readString(home.resolve("log/solmedex.log"));
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 200 ms and throws AssertionError after 60 s; an exception from the condition
        // propagates at once.
        for (long end = System.currentTimeMillis() + 60_000; !condition.call(); Thread.sleep(200)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still waiting after 60s");
            }
        }
    }

    /** Chooses a tray menu item, as a click on it does. */
    public static void click(String label) {
        // Only the first tray icon is searched. Posting the event runs the action on the event
        // thread, and click returns without waiting for it.
        PopupMenu menu = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu();
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem item = menu.getItem(i);
            if (label.equals(item.getLabel())) {
                Toolkit.getDefaultToolkit().getSystemEventQueue()
                        .postEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** The dialog on screen that shows a component of the given type. */
    public static JDialog dialog(Class<? extends Component> shown) throws Exception {
        // A single-element array lets the lambda store its result; if several dialogs match, the
        // last in Window.getWindows wins.
        JDialog[] found = new JDialog[1];
        await(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog dialog && dialog.isShowing() && !find(dialog, shown).isEmpty()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first walk: a matching container is added before the matches found inside it.
     */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container child) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    public static void press(JDialog dialog, String button) throws Exception {
        // orElseThrow fails when no button has exactly that text.
        AbstractButton pressed = find(dialog, AbstractButton.class).stream()
                .filter(candidate -> button.equals(candidate.getText())).findFirst().orElseThrow();
        // invokeAndWait runs doClick on the event thread and blocks until the button's listeners
        // have returned.
        SwingUtilities.invokeAndWait(pressed::doClick);
    }
}
