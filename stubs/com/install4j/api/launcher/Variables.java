/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve. The compiler
 * variables are the key=value lines of i4jparams.conf in the runtime dir (java.util.Properties).
 */
package com.install4j.api.launcher;

import com.exe4j.runtime.util.ResourceHelper;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class Variables {

    public static String getCompilerVariable(String name) throws IOException {
        Properties params = new Properties();
        try (Reader reader = Files.newBufferedReader(
                ResourceHelper.getRuntimeDir().toPath().resolve("i4jparams.conf"), StandardCharsets.UTF_8)) {
            params.load(reader);
        }
        return params.getProperty(name);
    }
}
