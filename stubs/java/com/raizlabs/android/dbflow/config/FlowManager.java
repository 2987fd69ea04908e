// Stand-in for DBFlow's FlowManager: instead of a generated holder, a model class is mapped on first
// use to its <Model>_Table adapter and to the database named by its @Table/@Database annotations.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    public static synchronized void init(Context ctx) {
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        adapters.clear();
        context = ctx.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<?> adapter = adapters.get(modelClass);
        if (adapter == null) {
            Class<?> dbClass = modelClass.getAnnotation(Table.class).database();
            DatabaseDefinition definition = databases.get(dbClass);
            if (definition == null) {
                Database db = dbClass.getAnnotation(Database.class);
                definition = new DatabaseDefinition(context, db.name(), db.version());
                databases.put(dbClass, definition);
            }
            try {
                adapter = (ModelAdapter<?>) Class.forName(modelClass.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(definition);
            } catch (ReflectiveOperationException e) {
                // DBFlow throws InvalidDBConfiguration for a model with no registered adapter;
                // this stub throws IllegalArgumentException instead.
                throw new IllegalArgumentException("No adapter for " + modelClass, e);
            }
            // Tables are created here on the first adapter use; DBFlow creates them when the
            // database is first opened.
            definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(modelClass, adapter);
        }
        return (ModelAdapter<T>) adapter;
    }
}
