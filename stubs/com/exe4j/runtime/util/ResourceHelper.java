/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve: the runtime dir
 * holds i4jparams.conf and the update schedule.
 */
package com.exe4j.runtime.util;

import java.io.File;

public class ResourceHelper {

    private static File runtimeDir = new File(".install4j");

    public static File getRuntimeDir() {
        return runtimeDir;
    }

    public static void setRuntimeDir(File dir) {
        runtimeDir = dir;
    }
}
