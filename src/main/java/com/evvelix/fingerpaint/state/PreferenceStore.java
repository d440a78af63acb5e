package com.evvelix.fingerpaint.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The app's saved settings, all in one SharedPreferences file: the user's own colours, the last
 * custom colour, the saved-drawing count, the music path, the mute flag and the count of answered
 * storage-permission requests.
 */
public class PreferenceStore {
    private static final String PREFS_NAME = "fingerpaint";
    private static final String KEY_USER_COLORS = "user_colors";
    private static final String KEY_DRAWING_COUNT = "drawing_count";
    private static final String KEY_MUSIC_PATH = "music_path";
    private static final String KEY_MUTED = "muted";
    private static final String KEY_PERMISSION_REQUESTS = "permission_requests";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The user's colours as "#rrggbb", newest first. */
    public ArrayList<String> getUserColorList() {
        String colors = preferences.getString(KEY_USER_COLORS, "");
        return TextUtils.isEmpty(colors) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(colors.split(",")));
    }

    public void addUserColor(int r, int g, int b) {
        ArrayList<String> colors = getUserColorList();
        colors.add(0, String.format("#%02x%02x%02x", r, g, b));
        preferences.edit().putString(KEY_USER_COLORS, TextUtils.join(",", colors)).apply();
    }

    public void saveCurrentColor(int r, int g, int b) {
        preferences.edit().putInt("r", r).putInt("g", g).putInt("b", b).apply();
    }

    /** The last custom colour, keys "r", "g" and "b"; black until one is saved. */
    public HashMap<String, String> getCurrentColor() {
        HashMap<String, String> rgb = new HashMap<>();
        for (String key : new String[] {"r", "g", "b"}) {
            rgb.put(key, String.valueOf(preferences.getInt(key, 0)));
        }
        return rgb;
    }

    public int getPictureCount() {
        return preferences.getInt(KEY_DRAWING_COUNT, 0);
    }

    public void incrementDrawingCount() {
        preferences.edit().putInt(KEY_DRAWING_COUNT, getPictureCount() + 1).apply();
    }

    /** The picked song's address, "" when none was picked. */
    public String getMusicPath() {
        return preferences.getString(KEY_MUSIC_PATH, "");
    }

    public void setMusicPath(String path) {
        preferences.edit().putString(KEY_MUSIC_PATH, path).apply();
    }

    public boolean isMuted() {
        return preferences.getBoolean(KEY_MUTED, false);
    }

    public void setMuted(boolean muted) {
        preferences.edit().putBoolean(KEY_MUTED, muted).apply();
    }

    public int getPermissionRequestCount() {
        return preferences.getInt(KEY_PERMISSION_REQUESTS, 0);
    }

    public void incrementPermissionRequestCount() {
        preferences.edit().putInt(KEY_PERMISSION_REQUESTS, getPermissionRequestCount() + 1).apply();
    }
}
