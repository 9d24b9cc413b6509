/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve: the schedule and
 * the time of the last check are kept in update-schedule.properties in the runtime dir.
 */
package com.install4j.api.update;

import com.exe4j.runtime.util.ResourceHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Properties;

public class UpdateScheduleRegistry {

    private static Path file() {
        return ResourceHelper.getRuntimeDir().toPath().resolve("update-schedule.properties");
    }

    private static Properties load() throws IOException {
        Properties state = new Properties();
        if (Files.exists(file())) {
            try (Reader reader = Files.newBufferedReader(file())) {
                state.load(reader);
            }
        }
        return state;
    }

    private static void store(Properties state) throws IOException {
        Files.createDirectories(file().getParent());
        try (Writer writer = Files.newBufferedWriter(file())) {
            state.store(writer, null);
        }
    }

    public static void setUpdateSchedule(UpdateSchedule schedule) {
        try {
            Properties state = load();
            state.setProperty("schedule", schedule.name());
            store(state);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * True when the schedule's period has passed since the last check (or there was none); the
     * check is then recorded.
     */
    public static synchronized boolean checkAndReset() {
        try {
            Properties state = load();
            if (state.getProperty("schedule") == null) {
                return false;
            }
            Instant now = Instant.now();
            String last = state.getProperty("lastCheck");
            if (last != null && Instant.parse(last).plus(UpdateSchedule.valueOf(state.getProperty("schedule")).period).isAfter(now)) {
                return false;
            }
            state.setProperty("lastCheck", now.toString());
            store(state);
            return true;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
