package com.welmelio.dashboard.material.helper;

import java.util.Locale;

/**
 * Turns resource entry names into the names shown under the icons.
 */
public class IconNameFormatter {

    /**
     * Underscores become spaces and each word starts with a capital: "google_maps" gives
     * "Google Maps".
     */
    public String formatName(String entryName) {
        StringBuilder name = new StringBuilder();
        for (String word : entryName.split("_")) {
            // Leading, trailing or doubled underscores give empty words, which are skipped:
            // "_a__b_" gives "A B".
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            // Locale.ROOT keeps the capital the same on every device locale. Only the first letter
            // changes.
            name.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return name.toString();
    }
}
