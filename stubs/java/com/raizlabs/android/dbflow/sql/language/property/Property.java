// Stand-in for DBFlow's Property: a typed column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

public class Property<T> implements IProperty {

    private final String column;

    /**
     * The table argument is ignored here; DBFlow's Property keeps it as the property's table.
     */
    public Property(Class<?> table, String columnName) {
        column = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return column;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(column, value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public OrderBy asc() {
        return new OrderBy(column, true);
    }
}
