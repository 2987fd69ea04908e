// Stand-in for DBFlow's OrderBy: one column, ascending or descending.
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {

    final String column;
    final boolean ascending;

    public OrderBy(String column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    @Override
    public String toString() {
        return column + (ascending ? " ASC" : " DESC");
    }
}
