/*
 * Schedules a single exact wake-up broadcast to AlarmBroadcastReceiver at the next occurrence of a
 * given hour and minute. Any alarm already set with the same request code and intent is replaced.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syrotec.buttblaster.AlarmBroadcastReceiver;

import java.util.Calendar;

public class AlarmScheduler {

    public static void scheduleAlarm(Context context, int hour, int minute) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        int flags;
        // From API 23 the mutability flag is set explicitly; FLAG_CANCEL_CURRENT discards any
        // matching PendingIntent before a new one is made.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1110123, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Calendar calendar = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // If the chosen time has already passed today, the alarm moves to tomorrow: at 14:30, a
        // request for 09:00 fires at 09:00 the next day.
        if(calNow.after(calendar)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
