/*
 * Receives broadcasts for the daily word. After a clock change or device boot, it reschedules the
 * alarm through TodayWordAlarm, since a reboot clears alarms and a clock change can shift the
 * planned time. Every other broadcast, including the alarm itself, takes the notification path.
 * That path saves today's word under "today_word_name" and posts a notification that opens
 * TodayWordActivity, the same way TodayWordJobIntentService does.
 */
package sharif.vocapower.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.today.TodayWordAlarm
import app.today.TodayWords
import app.vocab.lists.PreferenceUtil
import sharif.vocapower.R
import sharif.vocapower.ui.activity.TodayWordActivity

class TodayWordReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action, which matches neither check, so it falls through to
        // posting the notification.
        if (intent?.action == Intent.ACTION_TIME_CHANGED ||
                intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            TodayWordAlarm.scheduleTodayWord(context)
        } else {
            val todayWordName = TodayWords.getTodayWord(context)
            // The activity reads the word from this key and ignores the extra, so this save must
            // happen before the notification is built.
            PreferenceUtil.getInstance(context).edit().putString("today_word_name", todayWordName).commit()
            val newIntent = Intent(context, TodayWordActivity::class.java)
            newIntent.putExtra("word_id", todayWordName)
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent whose extras
            // are replaced on each broadcast.
            val pendingIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val channelId = context.getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = androidx.core.app.NotificationCompat.Builder(context, channelId)
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_vocabulary)
                    .setContentTitle(context.getString(R.string.fcm_message) + ": " + todayWordName)
                    .setContentText(context.getString(R.string.tap_to_see_mnemonic))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only on API 26 and above; on older versions the builder's channel id
            // is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId,
                        context.getString(R.string.fcm_message),
                        NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            // Shares the service's notification id 599, so a notification from either path
            // replaces the other.
            val id = 599
            notificationManager.notify(id, notificationBuilder.build())
        }
    }
}
