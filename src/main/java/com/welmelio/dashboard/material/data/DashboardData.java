package com.welmelio.dashboard.material.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's local data: the last wallpaper list that was fetched, and the components that were
 * requested.
 */
public class DashboardData {
    private final SharedPreferences data;

    public DashboardData(Context context) {
        // One private preferences file holds both the wallpaper list and the requested set.
        data = context.getSharedPreferences("MATERIAL_DASHBOARD_DATA", Context.MODE_PRIVATE);
    }

    /**
     * The saved wallpaper list, or one with an empty "Wallpapers" array when none is saved.
     */
    public JSONObject loadJson() throws JSONException {
        // The default parses to an empty list, so callers get a Wallpapers array before the first
        // fetch. Saved text that is not valid JSON throws.
        return new JSONObject(data.getString("wallpapers_json", "{\"Wallpapers\":[]}"));
    }

    public void saveJson(String json) {
        data.edit().putString("wallpapers_json", json).apply();
    }

    /**
     * Whether the component was requested before.
     */
    public boolean isRequested(String component) {
        // A missing set counts as empty.
        return data.getStringSet("requested", Collections.<String>emptySet()).contains(component);
    }

    public void addRequested(String component) {
        // The stored set is copied before it is changed, because the instance returned by
        // getStringSet must not be modified.
        Set<String> requested = new HashSet<>(data.getStringSet("requested", Collections.<String>emptySet()));
        requested.add(component);
        // apply writes in the background; the in-memory value changes at once.
        data.edit().putStringSet("requested", requested).apply();
    }
}
