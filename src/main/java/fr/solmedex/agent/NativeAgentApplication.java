package fr.solmedex.agent;

import fr.solmedex.agent.configuration.I4jConfiguration;
import fr.solmedex.agent.configuration.PropertiesConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication(scanBasePackages = "fr.solmedex")
@EnableScheduling
public class NativeAgentApplication {

    private static final String DEVBOX_SANTE_URL_REGEXP = "^dbx://.*";
    private static final String DEVBOX_SANTE_SINGLE_INSTANCE = "devbox-sante.agent.singleInstance";
    /**
     * Only URL query entries starting with this prefix become system properties; other query
     * entries are ignored.
     */
    private static final String DEVBOX_SANTE_AGENT_PREFIX = "devbox-sante.agent.";

    public static void main(String... args) {
        // Set first so the macOS AWT property is in place before Spring or any tray code touches
        // AWT.
        System.setProperty("apple.awt.UIElement", "true");
        parseArgs(args);
        System.out.println("current path : "+Paths.get("").toAbsolutePath());
        System.out.println("install4j install path : "+ System.getenv("install4j.installationDir"));
        System.out.println("user dir : "+System.getProperty("user.dir"));
        System.out.println("user home : "+System.getProperty("user.home"));
        System.out.println("http.proxyHost : "+System.getProperty("http.proxyHost"));
        System.out.println("http.proxyPort : "+System.getProperty("http.proxyPort"));
        Map<String, Object> properties = new HashMap<>();
        // The config and log overrides are added only when the file is present; otherwise Spring
        // keeps its default lookup and logging.
        if(Files.exists(Path.of(I4jConfiguration.getDevBoxHome().toString(), "application.yml"))) {
            properties.put("spring.config.location", I4jConfiguration.getDevBoxHome() + File.separator + "application.yml");
        }
        if(Files.exists(Path.of(I4jConfiguration.getDevBoxHome().toString(), "log", "solmedex.log"))) {
            properties.put("logging.file.name", I4jConfiguration.getDevBoxHome() + File.separator + "log" + File.separator + "solmedex.log");
        }
        System.out.println("spring.config.location :" + properties.get("spring.config.location"));
        System.out.println("logging.file.name :" + properties.get("logging.file.name"));

        // Other instances are stopped unless the property is exactly "false"; a missing value or
        // any other value keeps single-instance behaviour.
        if (System.getProperty(DEVBOX_SANTE_SINGLE_INSTANCE) != null && System.getProperty(DEVBOX_SANTE_SINGLE_INSTANCE).equals("false")) {
            System.out.println("Multiple instance");
        } else {
            stopRunningProcess();
        }
        // headless(false) keeps AWT usable for the Swing and system tray code.
        SpringApplicationBuilder builder = new SpringApplicationBuilder(NativeAgentApplication.class)
                .properties(properties).listeners(new PropertiesConfiguration())
                .headless(false);
        builder.run();
    }

    /**
     * Lists processes with tasklist on Windows or ps elsewhere, and force-kills each one whose
     * name matches an entry in processNames, skipping the current PID. A failure to list processes
     * or to launch a kill is only printed, so startup continues either way.
     */
    private static void stopRunningProcess() {
        try {
            // Liste des noms possibles des autres instances (sans suffixe .exe)
            List<String> processNames = List.of("devbox-sante", "devbox-sante-agent", "devbox-sante-jagent", "solmedex-jagent","devbox sante - jagent","devbox santé - jagent");

            // Récupére du PID actuel
            long currentPid = ProcessHandle.current().pid();
            System.out.println("PID actuel : " + currentPid);

            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            System.out.println("OS: " + os);

            ProcessBuilder pb;
            Process process;

            // os.name is lowercased with Locale.ROOT so the "win" test does not depend on the
            // default locale.
            if (os.contains("win")) {
                pb = new ProcessBuilder("tasklist");
                process = pb.start();

                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;

                    while ((line = reader.readLine()) != null) {
                        for (String name : processNames) {
                            // Matching is case-insensitive and requires the .exe suffix, so
                            // "devbox-sante.exe" does not match a line for
                            // "devbox-sante-agent.exe".
                            if (line.toLowerCase().contains(name.toLowerCase() + ".exe")) {
                                // The PID is the first column after the image name, which may hold spaces.
                                String[] tokens = line.substring(line.toLowerCase().indexOf(name.toLowerCase() + ".exe")
                                        + name.length() + ".exe".length()).trim().split("\\s+");
                                // Example: for "Devbox Sante - JAgent.exe   4120 Console  1  80
                                // 000 K" the text after the image name splits into "4120",
                                // "Console" and so on, so tokens[0] is 4120. Lines where that
                                // column is not a number are ignored.
                                if (isLong(tokens[0])) {
                                    long pid = Long.parseLong(tokens[0]);

                                    // continue moves on to the next name, so the current process
                                    // is never killed.
                                    if (pid == currentPid) {
                                        continue; // On NE TUE PAS le processus en cours
                                    }

                                    System.out.println("Arrêt d'une autre instance (PID: " + pid + ")");
                                    new ProcessBuilder("taskkill", "/PID", String.valueOf(pid), "/F").start();
                                }
                            }
                        }
                    }
                }

            } else { // Unix / macOS
                // Asks ps for only the PID and command columns, so each line splits into a PID and
                // the rest.
                pb = new ProcessBuilder("ps", "-eo", "pid,comm");
                process = pb.start();

                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;

                    while ((line = reader.readLine()) != null) {
                        if (line.trim().isEmpty() || line.startsWith("PID")) continue;

                        // The limit of 2 keeps a command with spaces in one token: "  812
                        // /opt/devbox sante - jagent" gives "812" and "/opt/devbox sante -
                        // jagent".
                        String[] tokens = line.trim().split("\\s+", 2);
                        if (tokens.length < 2) continue;

                        // On vérifie que pid est un nombre (validation minimale)
                        if (!isLong(tokens[0])) continue;

                        long pid = Long.parseLong(tokens[0]);
                        String command = tokens[1];

                        for (String name : processNames) {
                            // The command is lowercased but names are compared as written, which
                            // works because every entry in processNames is already lowercase. This
                            // is a substring test, so "devbox-sante" also matches a
                            // "devbox-sante-agent" command.
                            if (command.toLowerCase().contains(name) && pid != currentPid) {
                                System.out.println("Arrêt d'une autre instance (PID: " + pid + ") " +command);
                                new ProcessBuilder("kill", "-9", String.valueOf(pid)).start();
                            }
                        }
                    }
                }
            }

            // Waits only for the listing process; the kill processes started above are not
            // awaited.
            process.waitFor();

        } catch (IOException | InterruptedException e) {
            // Any I/O or interrupt error ends the search early; the message is printed and main
            // goes on to start Spring.
            System.out.println("Tentative d'arret de Devbox: "+e.getMessage());
        }
    }

    public static void parseArgs(String... args) {
        if (args != null) {
            System.out.println("args : "+String.join(", ", args));
            Stream.of(args).filter((arg) -> !arg.matches(DEVBOX_SANTE_URL_REGEXP)).filter((arg) -> arg.contains("=")).forEach((arg) -> {
                System.out.println("arg : "+arg);
                // Splitting with a limit of 2 keeps any further "=" in the value, so "a=b=c" gives
                // key "a" and value "b=c".
                String[] entry = arg.replaceFirst("^-D", "").split("=", 2);
                System.out.println(entry[0].trim()+" : "+entry[1].trim());
                if (entry.length == 2) {
                    System.out.println("System.setProperty "+entry[0].trim()+" : "+entry[1].trim());
                    System.setProperty(entry[0].trim(), entry[1].trim());
                }

            });
            Stream.of(args).filter((arg) -> arg.matches(DEVBOX_SANTE_URL_REGEXP)).findFirst().ifPresent((arg) -> {
                int indexOfParameters = arg.indexOf("?");
                List<String> configurationEntries = List.of(arg.substring(indexOfParameters + 1).split("&"));
                System.out.println("launch with URL "+arg);
                configurationEntries.stream().filter((param) -> param.startsWith(DEVBOX_SANTE_AGENT_PREFIX) && param.contains("=")).forEach((param) -> {
                    String[] entry = param.split("=", 2);
                    System.setProperty(entry[0].trim(), entry[1].trim());
                    System.out.println("System.setProperty "+entry[0].trim()+" : "+entry[1].trim());
                });
            });
        }

    }

    /**
     * True only when s parses as a signed decimal long; null, blank, "12a" and values beyond the
     * long range all give false.
     */
    public static boolean isLong(String s)
    {
        if (s == null)
            return false;
        try
        {
            Long.parseLong(s);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
