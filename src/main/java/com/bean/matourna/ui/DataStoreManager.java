/*
 * Exposes a DataStore field through getDataStore; the constructor ignores its Context and sets the
 * field to null.
 */
package com.bean.matourna.ui;

import android.content.Context;

import androidx.datastore.core.DataStore;

import java.util.prefs.Preferences;

public class DataStoreManager
{
    private final DataStore<Preferences> dataStore;

    public DataStoreManager(Context context) {
        this.dataStore = null;
    }

    public DataStore<Preferences> getDataStore() {
        return dataStore;
    }
}
