/*
 * Holds the string column names and int code values for the launcher's favorites table, grouped in
 * a nested class. The outer and nested classes have private constructors, so they serve only as
 * holders of constants.
 */
package com.zentelin.iphone.launcher;

public final class LauncherSettings {
    private LauncherSettings() {
    }

    /** The favorites table: one row for each desktop item. */
    public static final class Favorites {
        /**
         * Each String here is a column name. The int constants further down are code values, not
         * column names.
         */
        public static final String TABLE_NAME = "favorites";
        public static final String _ID = "_id";
        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String CONTAINER = "container";
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String ITEM_TYPE = "itemType";
        public static final String ICON_TYPE = "iconType";
        public static final String ICON = "icon";
        public static final String APPWIDGET_ID = "appWidgetId";

        /**
         * Both container codes are negative.
         */
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_DRAWER = -102;

        /**
         * The item type codes skip 3, so they are not contiguous and cannot be used directly as
         * array indexes.
         */
        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;

        public static final int ICON_TYPE_RESOURCE = 0;
        public static final int ICON_TYPE_BITMAP = 1;

        private Favorites() {
        }
    }
}
