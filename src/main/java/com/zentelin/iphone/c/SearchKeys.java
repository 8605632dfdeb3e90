package com.zentelin.iphone.c;

import java.util.ArrayList;

/** Search keys of a sort key. */
public final class SearchKeys {
    private SearchKeys() {
    }

    /** From the start of each word to the end: "big red car" gives it, "red car" and "car". */
    public static ArrayList<String> fromSortKey(String sortKey) {
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < sortKey.length(); i++) {
            if (sortKey.charAt(i) != ' ' && (i == 0 || sortKey.charAt(i - 1) == ' ')) {
                keys.add(sortKey.substring(i));
            }
        }
        return keys;
    }
}
