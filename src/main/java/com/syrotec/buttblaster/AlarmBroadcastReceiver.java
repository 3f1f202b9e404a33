/*
 * Runs the workout reminder each time its alarm fires. It returns at once while reminders are off.
 * Otherwise it posts the notification when today is an allowed day, then asks AlarmScheduler for
 * the next alarm at the stored hour and minute. The notification opens MainActivity. Because the
 * alarm is rescheduled only after the on/off check, turning reminders off ends the chain of alarms
 * set from here.
 */
package com.syrotec.buttblaster;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import app.listeners.AlarmScheduler;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Receives the reminder alarm set by AlarmScheduler. While reminders are on it posts the reminder
 * on the chosen days (pref_notification_DaysOfWeek holds Calendar.DAY_OF_WEEK numbers; none chosen
 * means every day) and sets the alarm again for the stored time, which is then the next day.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "workout_reminder";
    /**
     * Fixed id: each new reminder replaces one still showing instead of stacking beside it.
     */
    public static final int NOTIFICATION_ID = 1110123;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returning here skips rescheduling, so no further alarm is set by this receiver.
        if (!preferences.getBoolean("pref_notification_OnOff", false)) {
            return;
        }

        Set<String> days = preferences.getStringSet("pref_notification_DaysOfWeek", new HashSet<String>());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is compared as text: on a Monday
        // today is "2", which matches a stored set such as {"2", "4"}.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        if (days.isEmpty() || days.contains(today)) {
            showReminder(context);
        }

        // The defaults 8 and 30 apply when no time has been stored.
        AlarmScheduler.scheduleAlarm(context,
                preferences.getInt("pref_notification_TimePicker.hour_Start", 8),
                preferences.getInt("pref_notification_TimePicker.minute_Start", 30));
    }

    private void showReminder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel whose id already exists keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.settings_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent openApp = new Intent(context, MainActivity.class);
        openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A mutability flag is mandatory from API 31. FLAG_UPDATE_CURRENT reuses an existing
        // matching PendingIntent and refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.settings_reminder_title))
                .setContentText(context.getString(R.string.settings_reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
