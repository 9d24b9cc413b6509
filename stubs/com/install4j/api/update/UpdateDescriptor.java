/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve.
 */
package com.install4j.api.update;

import com.install4j.api.launcher.Variables;

import java.io.IOException;
import java.io.UncheckedIOException;

public record UpdateDescriptor(UpdateDescriptorEntry[] entries) {

    public UpdateDescriptorEntry[] getEntries() {
        return entries;
    }

    /** The newest entry newer than the installed sys.version, else null. */
    public UpdateDescriptorEntry getPossibleUpdateEntry() {
        try {
            UpdateDescriptorEntry best = null;
            String installed = Variables.getCompilerVariable("sys.version");
            for (UpdateDescriptorEntry entry : entries) {
                if (entry.isNewerThan(best != null ? best.newVersion() : installed)) {
                    best = entry;
                }
            }
            return best;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
