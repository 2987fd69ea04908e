// Stand-in for DBFlow's SQLite query entry points.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select();
    }

    /** hasData() is the only use: it counts the matching rows whatever the projection. */
    public static Select selectCountOf() {
        return new Select();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table, true);
    }
}
