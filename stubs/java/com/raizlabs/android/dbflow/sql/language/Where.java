// Stand-in for DBFlow's Where: builds the SQL with '?' placeholders and runs it on the model's
// database, the values going in as bound arguments; rows come back through the adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final ModelAdapter<T> adapter;
    private final boolean delete;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<OrderBy> orders = new ArrayList<>();

    Where(Class<T> table, boolean delete) {
        adapter = FlowManager.getModelAdapter(table);
        this.delete = delete;
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            conditions.add(operator);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orders.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(new OrderBy(property.getQuery(), ascending));
    }

    private String sql(String head, List<String> args) {
        StringBuilder query = new StringBuilder(head).append(" FROM ").append(adapter.getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        for (int i = 0; i < orders.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orders.get(i));
        }
        return query.toString();
    }

    private FlowCursor query(String head, DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String query = sql(head, args);
        return wrapper.rawQuery(query, args.toArray(new String[0]));
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query("SELECT *", adapter.getDatabase());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * All matching rows are read and the first is kept; DBFlow's querySingle adds LIMIT 1, so only
     * one row is read.
     */
    public T querySingle() {
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query("SELECT COUNT(*)", wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs a DELETE built by SQLite.delete(). */
    public void execute() {
        List<String> args = new ArrayList<>();
        adapter.getDatabase().execSQL(sql(delete ? "DELETE" : "SELECT *", args), args.toArray());
    }
}
