// Stand-in for DBFlow's BaseModel: save() inserts or updates the row through the model's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean save() {
        return ((ModelAdapter) FlowManager.getModelAdapter(getClass())).save(this);
    }
}
