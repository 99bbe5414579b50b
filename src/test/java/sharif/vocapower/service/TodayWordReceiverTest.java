/*
 * Exercises the daily word-of-the-day alarm. Each TodayWordReceiver.onReceive call stores the next
 * name from the today_word resource in preferences under today_word_name and posts notification
 * 599. That notification's content intent opens TodayWordActivity on the word. The second test
 * flips MainActivity's drawer switch: turning it off cancels the alarm and stores false, and
 * turning it on schedules a daily repeating alarm again.
 */
package sharif.vocapower.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.vocab.lists.PreferenceUtil;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.ui.activity.TodayWordActivity;
import sharif.vocapower.ui.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TodayWordReceiverTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    @Test
    public void theAlarmStoresTheNextWordAndItsNotificationOpensTheWordOfTheDay() throws Exception {
        Context context = AppSupport.app();
        String[] words = context.getString(R.string.today_word).split(",");
        TodayWordReceiver receiver = new TodayWordReceiver();
        // The intent carries no extras, so the receiver's choice rests only on stored state. The
        // first call from empty preferences stores words[0].
        receiver.onReceive(context, new Intent());
        assertEquals(words[0].trim(), PreferenceUtil.getInstance(context).getString("today_word_name", null));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 599. The shadow returns null when nothing was posted
        // under that id, which the next assertion catches.
        Notification notification = shadowOf(manager).getNotification(599);
        assertNotNull(notification);
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so its target component
        // can be compared.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TodayWordActivity.class.getName(), opens.getComponent().getClassName());

        // Once words[0] is stored, words.length - 1 further calls reach the last name. With three
        // names, two more calls reach index 2.
        for (int i = 1; i < words.length; i++) {
            receiver.onReceive(context, new Intent());
        }
        assertEquals(words[words.length - 1].trim(), PreferenceUtil.getInstance(context).getString("today_word_name", null));
        // One more call wraps from the last name back to the first.
        receiver.onReceive(context, new Intent());
        assertEquals(words[0].trim(), PreferenceUtil.getInstance(context).getString("today_word_name", null));

        AppSupport.awaitDatabase();
        // The activity is started with the notification's own intent, as a tap on it would be. The
        // checks then expect Zenith with its meaning and its Bangla line.
        TodayWordActivity today = AppSupport.start(TodayWordActivity.class, opens);
        View root = today.getWindow().getDecorView();
        // The word loads after the activity starts, so the test polls the view tree for its text.
        AppSupport.await(() -> AppSupport.findText(root, "Zenith") != null);
        assertNotNull(AppSupport.findText(root, "the highest point"));
        assertNotNull(AppSupport.findText(root, "bangla: চূড়া; সর্বোচ্চ বিন্দু"));
    }

    @Test
    public void theDrawerSwitchCancelsAndSchedulesTheDailyAlarm() throws Exception {
        MainActivity activity = AppSupport.start(MainActivity.class);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm is already present once MainActivity has started.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        MenuItem item = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_daily_notification);
        // The switch is the menu item's action view, so it is reached through the drawer menu
        // rather than a view id.
        SwitchCompat daily = (SwitchCompat) item.getActionView();
        daily.setChecked(false);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // The preference is read with a default of true, so a missing key would fail this check
        // just as a stored true would.
        assertEquals(false, PreferenceUtil.getInstance(activity).getBoolean("is_todays_word_enabled", true));
        daily.setChecked(true);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Re-enabling registers a repeating alarm whose interval is exactly one day.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getScheduledAlarms().get(0).interval);
    }
}
