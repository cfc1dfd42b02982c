// Stand-in for DBFlow 4's BaseModel: a model that saves, updates, inserts, deletes and reloads
// itself through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BaseModel {
    private ModelAdapter adapter() {
        return FlowManager.getModelAdapter(getClass());
    }

    public boolean save() {
        return adapter().save(this);
    }

    public boolean update() {
        return adapter().update(this);
    }

    public long insert() {
        return adapter().insert(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    public void load() {
        adapter().load(this);
    }
}
