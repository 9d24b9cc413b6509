/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve: the descriptor at
 * the URL is plain text, one "<version> [<url>]" entry a line, "#" starting a comment.
 */
package com.install4j.api.update;

import com.install4j.api.context.UserCanceledException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UpdateChecker {

    public static UpdateDescriptor getUpdateDescriptor(String url, ApplicationDisplayMode mode)
            throws UserCanceledException, IOException {
        if (url == null) {
            throw new IOException("no sys.updatesUrl");
        }
        String text;
        try (InputStream in = new URL(url).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<UpdateDescriptorEntry> entries = new ArrayList<>();
        for (String line : text.split("\\R")) {
            String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
            if (!fields[0].isEmpty()) {
                entries.add(new UpdateDescriptorEntry(fields[0], fields.length > 1 ? fields[1] : null));
            }
        }
        return new UpdateDescriptor(entries.toArray(new UpdateDescriptorEntry[0]));
    }
}
