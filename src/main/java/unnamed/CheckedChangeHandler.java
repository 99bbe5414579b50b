/*
 * Saves the state of one of three switches on a MainActivity into that activity's shared
 * preferences. The mode given at construction picks the switch. Modes 0 and 1 write a language
 * flag. Mode 2 first schedules or cancels the repeating TodayWordAlarm, then stores its flag. A
 * null button fails the Kotlin parameter check before any write, and any other mode throws.
 */
package unnamed;

import android.app.AlarmManager;
import android.util.Log;
import android.widget.CompoundButton;

import app.today.TodayWordAlarm;
import app.vocab.lists.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import sharif.vocapower.ui.home.MainActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    // Selects which preference switch this listener handles
    public final int mode;
    /**
     * Stored untyped and cast to MainActivity on every change, so any other class fails with
     * ClassCastException on the first toggle.
     */
    public final Object activity;

    public CheckedChangeHandler(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                if (compoundButton != null) {
                    // commit() writes synchronously, so the flag is on disk before the listener
                    // returns.
                    MainActivity.preferencesOf((MainActivity) this.activity).edit().putBoolean("is_bangla_enabled", z).commit();
                    return;
                } else {
                    Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                    throw null;
                }
            case 1:
                if (compoundButton != null) {
                    MainActivity.preferencesOf((MainActivity) this.activity).edit().putBoolean("is_hindi_enabled", z).commit();
                    return;
                } else {
                    Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                    throw null;
                }
            case 2:
                if (compoundButton == null) {
                    Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                    throw null;
                }
                Log.d("MainActivity", "setOnCheckedChangeListener: " + z);
                // Turning on schedules a repeat at the time StringUtils.alarmTime() returns.
                // Turning off cancels the alarm's pendingIntent, and does nothing when the alarm
                // holds no AlarmManager.
                TodayWordAlarm todayWordAlarm = new TodayWordAlarm((MainActivity) this.activity);
                if (z) {
                    todayWordAlarm.scheduleRepeating(StringUtils.alarmTime());
                } else {
                    AlarmManager alarmManager = todayWordAlarm.alarmManager;
                    if (alarmManager != null) {
                        alarmManager.cancel(todayWordAlarm.pendingIntent);
                    }
                }
                // The flag is written after the alarm step in both directions, so it always
                // matches the switch that was just set.
                MainActivity.preferencesOf((MainActivity) this.activity).edit().putBoolean("is_todays_word_enabled", z).commit();
                return;
            default:
                throw null;
        }
    }
}
