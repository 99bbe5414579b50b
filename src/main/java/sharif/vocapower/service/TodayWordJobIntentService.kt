/*
 * Handles queued work for the daily word, choosing what to do from the intent's action. One action
 * reschedules the daily alarm through TodayWordAlarm. The other picks today's word from
 * TodayWords, saves it under "today_word_name" and posts a notification that opens
 * TodayWordActivity. The activity reads that saved value, so the write must come before the
 * notification can be tapped. Any other action, or no action, does nothing.
 */
package sharif.vocapower.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.today.TodayWordAlarm
import app.today.TodayWords
import app.vocab.lists.PreferenceUtil
import sharif.vocapower.R
import sharif.vocapower.ui.activity.TodayWordActivity

class TodayWordJobIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Actions are matched against the private constants in the companion object, so callers
        // must send exactly those strings.
        when (intent.action) {
            ACTION_ALARM_SCHEDULER -> {
                TodayWordAlarm.scheduleTodayWord(this)
            }
            ACTION_SHOW_NOTIFICATION -> {
                val todayWordName = TodayWords.getTodayWord(this)
                // TodayWordActivity takes the word from this preference, not from the "word_id"
                // extra, so this write decides what the opened screen shows.
                PreferenceUtil.getInstance(this).edit().putString("today_word_name", todayWordName).commit()
                val intent = Intent(this, TodayWordActivity::class.java)
                intent.putExtra("word_id", todayWordName)
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // drops any existing task so the screen opens fresh.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
                // its extras with the newest word.
                val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                val channelId = getString(R.string.default_notification_channel_id)
                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setSmallIcon(R.drawable.ic_vocabulary)
                        .setContentTitle(getString(R.string.fcm_message) + ": " + todayWordName)
                        .setContentText(getString(R.string.tap_to_see_mnemonic))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Notification channels exist only from API 26, and creating one with an id that
                // already exists does not fail, so this can run on every notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(channelId,
                            getString(R.string.fcm_message),
                            NotificationManager.IMPORTANCE_DEFAULT)
                    notificationManager.createNotificationChannel(channel)
                }
                // A fixed id makes each new notification replace the previous one instead of
                // stacking.
                val id = 599
                notificationManager.notify(id, notificationBuilder.build())
            }
        }
    }

    companion object {
        private const val ACTION_ALARM_SCHEDULER = "sharif.vocapower.service.action.ALARM_SCHEDULER"
        private const val ACTION_SHOW_NOTIFICATION = "sharif.vocapower.service.action.SHOW_NOTIFICATION"
    }
}
