// Stand-in for DBFlow's FlowCursor: reads a column by name, falling back to a default when the column
// is absent or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int index(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public int getIntOrDefault(String column) {
        int index = index(column);
        return index == -1 ? 0 : getInt(index);
    }

    public long getLongOrDefault(String column) {
        int index = index(column);
        return index == -1 ? 0 : getLong(index);
    }

    public String getStringOrDefault(String column) {
        int index = index(column);
        return index == -1 ? null : getString(index);
    }
}
