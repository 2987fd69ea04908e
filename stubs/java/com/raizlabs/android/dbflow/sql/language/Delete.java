// Stand-in for DBFlow's Delete: empties a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public static void table(Class<?> table) {
        new From<>(table, true).execute();
    }
}
