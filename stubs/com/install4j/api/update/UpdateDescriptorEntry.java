/*
 * Stand-in for the installer's runtime API, which Maven Central does not serve: one line of the
 * update descriptor, "<version> [<url>]".
 */
package com.install4j.api.update;

public record UpdateDescriptorEntry(String newVersion, String url) {

    /** Compares dotted versions number by number, "1.10" being newer than "1.9". */
    boolean isNewerThan(String version) {
        String[] mine = newVersion.split("\\.");
        String[] theirs = version.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            int difference = Integer.compare(part(mine, i), part(theirs, i));
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
