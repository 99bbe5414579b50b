/*
 * Wraps the default SharedPreferences in static fields that getInstance fills, so every
 * PreferenceUtil reads whichever preferences the latest getInstance call stored.
 */
package app.vocab.lists;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences.
 */
public final class PreferenceUtil {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences preferences;

    public static PreferenceUtil getInstance(Context context) {
        // Each call reloads the static fields through the application context; the instance
        // methods read sharedPreferences, which stays null until a getInstance call, so using them
        // earlier throws NullPointerException.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences = sharedPreferences;
        return new PreferenceUtil();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        // A missing key reads as 0; there is no way to pass another default.
        return sharedPreferences.getInt(key, 0);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    public SharedPreferences.Editor getEditor() {
        return edit();
    }
}
