// Stand-in for DBFlow's From: the table part of a SELECT or DELETE; the rest lives in Where.
package com.raizlabs.android.dbflow.sql.language;

public class From<T> extends Where<T> {

    From(Class<T> table, boolean delete) {
        super(table, delete);
    }
}
