/*
 * Sets a daily, inexact, wake-up alarm that broadcasts to TodayWordReceiver. The PendingIntent
 * uses fixed request code 599 with FLAG_UPDATE_CURRENT, so each scheduling call reuses the same
 * pending intent, and AlarmManager replaces the earlier alarm rather than adding a second one.
 */
package app.today

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.vocab.lists.StringUtils
import sharif.vocapower.service.TodayWordReceiver

class TodayWordAlarm(val context: Context) {

    @JvmField
    val alarmManager: AlarmManager
            = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(context, TodayWordReceiver::class.java)

    @JvmField
    val pendingIntent = PendingIntent.getBroadcast(
        context, 599,
        intent, PendingIntent.FLAG_UPDATE_CURRENT)


    fun scheduleRepeating(timeInMillis: Long) {
        // RTC_WAKEUP reads timeInMillis as wall-clock time and wakes the device, and the inexact
        // form lets the system shift delivery to batch alarms.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    companion object {

        fun scheduleTodayWord(context: Context) {
            TodayWordAlarm(context).also {
                it.scheduleRepeating(StringUtils.triggerTime())
            }
        }

    }

}
