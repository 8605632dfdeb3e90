package com.zentelin.iphone.launcher.util;

import java.util.Locale;

/** Sort keys for titles: the title in lower case. */
public final class WordLocaleUtils {
    private static final WordLocaleUtils INSTANCE = new WordLocaleUtils();

    public static WordLocaleUtils getIntance() {
        return INSTANCE;
    }

    public String getSortKey(String title) {
        return title == null ? "" : title.toLowerCase(Locale.ROOT);
    }
}
