package dev.teldenex.playerheaddrops.util;

import java.util.Map;

/** Fills placeholders into configured messages. */
public class MessageFormatter {

    /** Replaces each placeholder key by its value, then turns {@code &} codes into colours. */
    public String format(String text, Map<String, String> placeholders) {
        String result = text;
        for (Map.Entry<String, String> e : placeholders.entrySet()) {
            result = result.replace(e.getKey(), e.getValue());
        }
        return Colors.color(result);
    }
}
