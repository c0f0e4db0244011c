// Stand-in for the component runtime's TinyDB: values kept by tag in the app's own storage.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;

public class TinyDB implements Component {
    /** The SharedPreferences file that holds the values, which other screens store into. */
    public static final String PREFERENCES_NAME = "TinyDB1";

    private final SharedPreferences preferences;

    public TinyDB(Form container) {
        preferences = container.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public Object GetValue(String tag, Object valueIfTagNotThere) {
        Object value = preferences.getAll().get(tag);
        return value == null ? valueIfTagNotThere : value;
    }

    public void ClearAll() {
        preferences.edit().clear().commit();
    }
}
