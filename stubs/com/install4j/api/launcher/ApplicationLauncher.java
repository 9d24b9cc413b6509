/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve: the application
 * with id N is the command line given by "launcher.N" in i4jparams.conf, run from the DevBox home.
 */
package com.install4j.api.launcher;

import com.exe4j.runtime.util.ResourceHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplicationLauncher {

    public interface Callback {

        void exited(int exitValue);

        void prepareShutdown();
    }

    public static void launchApplication(String id, String[] arguments, boolean blocking, Callback callback)
            throws IOException {
        String commandLine = Variables.getCompilerVariable("launcher." + id);
        if (commandLine == null || commandLine.isBlank()) {
            throw new IOException("no application " + id + " in i4jparams.conf");
        }
        // Split on whitespace with no quoting, so no argument in launcher.N can hold a space; the
        // installer's API instead starts its own generated launcher for the id.
        List<String> command = new ArrayList<>(Arrays.asList(commandLine.trim().split("\\s+")));
        if (arguments != null) {
            command.addAll(Arrays.asList(arguments));
        }
        File home = ResourceHelper.getRuntimeDir().getAbsoluteFile().getParentFile();
        Process process = new ProcessBuilder(command).directory(home).inheritIO().start();
        Thread waiter = new Thread(() -> {
            try {
                callback.exited(process.waitFor());
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }, "launcher-" + id);
        waiter.start();
        if (blocking) {
            try {
                waiter.join();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
