/*
 * Wires the install4j-based updater. When devbox-sante.agent.install4j is "true" or absent, a
 * Launcher sets a daily update schedule, checks it ten seconds after start and then every three
 * days, and runs the updater application when an update is due. When the property is "false", a
 * stub that never updates is used instead. getDevBoxHome locates the installation directory and is
 * used by main and by the bean methods for config, log and runtime paths.
 */
package fr.solmedex.agent.configuration;

import com.exe4j.runtime.util.ResourceHelper;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.launcher.ApplicationLauncher;
import com.install4j.api.launcher.Variables;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.api.update.UpdateSchedule;
import com.install4j.api.update.UpdateScheduleRegistry;

import fr.solmedex.agent.system.DbxInstall4jUpdater;

import jakarta.annotation.PostConstruct;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
public class I4jConfiguration {

    private static final Logger log = LoggerFactory.getLogger(I4jConfiguration.class);
    public static final String DEVBOX_SANTE_HOME = "DEVBOX_SANTE_HOME";

    /**
     * 1000 * 3600 * 24 * 3 = 259,200,000 ms, which fits in an int.
     */
    private final static int THREE_DAY = 1000 * 3600 * 24 * 3;

    @Bean()
    @ConditionalOnProperty(value = "devbox-sante.agent.install4j", havingValue = "true", matchIfMissing = true)
    public DbxInstall4jUpdater i4jLauncher() {
        // The install4j runtime directory is set to <home>/.install4j before the Launcher exists,
        // so later install4j calls read their runtime files from there.
        ResourceHelper.setRuntimeDir(new File(Path.of(getDevBoxHome().toString(), ".install4j").toUri()));
        return new Launcher();
    }

    /**
     * With the condition above, exactly one updater bean exists for "true", "false" or a missing
     * property; any other value creates neither bean.
     */
    @Bean()
    @ConditionalOnProperty(value = "devbox-sante.agent.install4j", havingValue = "false", matchIfMissing = false)
    public DbxInstall4jUpdater dbxMockUpdater() {
        return new DbxInstall4jUpdater() {
            @Override
            public boolean checkAndForceUpdate() {
                log.debug("checkAndForceUpdate");
                return false;
            }
        };
    }

    /**
     * Counts how often getDevBoxHome has logged its inputs; logging stops after the second call.
     */
    private static int alreadyLog = 0;

    /**
     * Checks the marker files in order, the exe first, and for each one tries the
     * DEVBOX_SANTE_HOME property, the install4j directory, the current directory and user.dir.
     * Example: if only the current directory holds the exe and only the install directory holds
     * the jar, the current directory wins because the exe pass comes first. With no match it logs
     * a hint and returns the absolute current directory, so it never returns null.
     */
    public static Path getDevBoxHome() {
        String devboxHomeDir = System.getProperty(DEVBOX_SANTE_HOME);
        final String installHomeDir = System.getenv("install4j.installationDir");
        String currentDir = Paths.get("").toAbsolutePath().toString();
        String userDir =  System.getProperty("user.dir");

        if(alreadyLog < 2) {
            log.info("Répertoire d'installation : ");
            log.info("System property {} : {}", DEVBOX_SANTE_HOME, devboxHomeDir);
            log.info("Install Dir : {}", installHomeDir);
            log.info("Current dir : {}", currentDir);
            log.info("user dir : {}", userDir);
            alreadyLog ++;
        }

        String homeDir = Stream.of("devbox-sante-agent.exe", "repository/devbox-sante-agent.jar")
                .map(appName -> {
                    if (devboxHomeDir != null && Files.exists(Path.of(devboxHomeDir, appName))) {
                        return devboxHomeDir;
                    } else if (installHomeDir != null && Files.exists(Path.of(installHomeDir, appName))) {
                        return installHomeDir;
                    } else if (Files.exists(Path.of(currentDir, appName))) {
                        return currentDir;
                    } else if (Files.exists(Path.of(userDir, appName))) {
                        return userDir;
                    } else {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .findFirst()
                .orElseGet(() -> {
                    log.info("Le dossier racine de la devbox n'a pas été détecté, vous devez le spécifié avec -DDEVBOX_SANTE_HOME=xxx ");
                    return null;
                });
        return Paths.get(homeDir != null ? homeDir : currentDir).toAbsolutePath();
    }

    public static Path getJREPath() {
        String rootPath = getDevBoxHome().toAbsolutePath().toString();
        // Appends "/jre" to the home path; Paths also accepts the forward slash on Windows.
        return Paths.get(rootPath + "/jre");
    }

    public static class Launcher implements ApplicationListener<ContextRefreshedEvent>, DbxInstall4jUpdater {

        public Launcher() {
        }

        /**
         * Runs once after construction; any Throwable from install4j is logged so that bean
         * creation still succeeds.
         */
        @PostConstruct
        public void scheduleUpdate() {
            log.info("scheduleUpdate()");
            try {
                UpdateScheduleRegistry.setUpdateSchedule(UpdateSchedule.DAILY);
            } catch (Throwable t) {
                log.error("Not able to schedule update", t);
            }
        }

        @Override
        public void onApplicationEvent(ContextRefreshedEvent event) {
            hideSplashScreen();
        }


        private static void hideSplashScreen() {
            log.info("splash screen hide");
        }


        /**
         * First runs ten seconds after scheduling and then every three days; update is started
         * only when UpdateScheduleRegistry.checkAndReset() returns true for the daily schedule set
         * in scheduleUpdate.
         */
        @Scheduled(initialDelay = 10 * 1000, fixedRate = THREE_DAY)
        public void autoUpdate() {
            if (UpdateScheduleRegistry.checkAndReset()) {
                log.info("update needed");
                update();
            } else {
                log.debug("No need to update");
            }
        }

        /**
         * Starts the install4j application with id "1116" without waiting for it, and returns true
         * once it is launched or false on IOException. If the updater asks for a shutdown,
         * System.exit ends this JVM and runs its shutdown hooks.
         */
        private boolean update() {
            try {
                ApplicationLauncher.launchApplication("1116", null, false, new ApplicationLauncher.Callback() {
                    public void exited(int exitValue) {
                        log.info("####### update finished");
                    }

                    public void prepareShutdown() {
                        log.info("####### prepare shutdown");
                        System.exit(0);
                    }
                });
                return true;
            } catch (IOException e) {
                log.warn(e.getMessage());
                return false;
            }
        }

        /**
         * Fetches the update descriptor from the updates URL compiled into the installer, and
         * launches the updater only when a possible update entry exists. It returns true only if
         * the updater was launched; no entry, an IOException or a user cancellation all give
         * false.
         */
        @Override
        public boolean checkAndForceUpdate() {

            try {
                String env = Variables.getCompilerVariable("sys.env");
                log.info("check for update : {}", env);
                log.info("find i4jparams.conf in : {}", ResourceHelper.getRuntimeDir().getAbsolutePath());

                String updateUrl = Variables.getCompilerVariable("sys.updatesUrl");
                log.info("check for update : {}", updateUrl);
                UpdateDescriptor updateDescriptor =
                        UpdateChecker.getUpdateDescriptor(updateUrl, ApplicationDisplayMode.GUI);
                log.debug("descriptor : {}", updateDescriptor.getEntries().length);
                if (updateDescriptor.getPossibleUpdateEntry() != null) {
                    return update();
                } else {
                    log.info("no need to update");
                }
            } catch (IOException | UserCanceledException e) {
                log.warn(e.getMessage());
            }
            return false;
        }

    }
}
