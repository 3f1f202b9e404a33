/*
 * Tests the settings screen opened from the main menu: the palette, the reminder alarm and its
 * time, the day and countdown summaries, and the reminder firing. The @Before step checks that the
 * menu starts SettingsActivity, builds that activity from the same intent, and keeps its fragment
 * and a shadow of its AlarmManager. Each test changes preferences through the fragment and reads
 * alarms from the shadow. Values written straight to the shared preferences are read back by the
 * app when an alarm fires.
 */
package com.syrotec.buttblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    private SettingsActivity settings;
    private SettingsActivity.SettingsFragment fragment;
    private ShadowAlarmManager alarms;

    @Before
    public void openSettings() {
        // Robolectric records the intent started by the menu item instead of launching the
        // activity, so the intent is read back here.
        shadowOf(start()).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // SettingsActivity is built by hand from that intent, because Robolectric does not start
        // recorded activities itself.
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        // The settings fragment sits in the window's content container.
        fragment = (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Generic so that callers get the preference subclass they need without a cast. findPreference
     * returns null when the key is missing.
     */
    private <T extends Preference> T pref(String key) {
        return fragment.findPreference(key);
    }

    /**
     * Checks the next alarm's hour and minute in the default time zone, and that it falls within
     * the coming day. At 10:00, for example, an 8:30 alarm must be set for tomorrow.
     */
    private void assertAlarmAt(int hour, int minute) {
        long at = alarms.getNextScheduledAlarm().triggerAtTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(at);
        assertEquals(hour, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, calendar.get(Calendar.MINUTE));
        assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void paletteChangeRecoloursActionBar() {
        ((ListPreference) pref("pref_general_color")).setValue("Sunshine");
        idle();
        // The action bar container keeps its background in a private field named mBackground,
        // which is read here by reflection.
        ColorDrawable bar = ReflectionHelpers.getField(settings.findViewById(R.id.action_bar_container), "mBackground");
        assertEquals(Color.parseColor("#FFEB3B"), bar.getColor());
        Spanned title = (Spanned) settings.getSupportActionBar().getTitle();
        // The title's colour comes from a ForegroundColorSpan: the yellow Sunshine bar gets black
        // text.
        assertEquals(Color.BLACK, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("Sunshine", pref("pref_general_color").getSummary().toString());
    }

    @Test
    public void reminderOnSetsAlarmAtStoredTimeAndOffCancelsIt() {
        // Each click toggles the reminder. This test chooses no time, and the alarm lands at 8:30.
        pref("pref_notification_OnOff").performClick();
        idle();
        assertAlarmAt(8, 30);
        pref("pref_notification_OnOff").performClick();
        idle();
        // Turning the reminder off must cancel the alarm, leaving none scheduled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void timePickerOkStoresTimeAndReschedules() {
        pref("pref_notification_TimePicker").performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The user's choice is made by setting the picker's hour and minute directly.
        TimePicker picker = dialog.findViewById(R.id.pref_TimePicker_Start);
        picker.setHour(21);
        picker.setMinute(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The time is stored as two ints under the preference key with the suffixes .hour_Start
        // and .minute_Start.
        assertEquals(21, preferences.getInt("pref_notification_TimePicker.hour_Start", 0));
        assertEquals(5, preferences.getInt("pref_notification_TimePicker.minute_Start", 0));
        assertAlarmAt(21, 5);
        // The expected summary is 21:05 in the device's time format. The date passed does not
        // affect the formatted time.
        String time = android.text.format.DateFormat.getTimeFormat(settings).format(new GregorianCalendar(2000, 0, 1, 21, 5).getTime());
        assertEquals(time, pref("pref_notification_TimePicker").getSummary().toString());
    }

    @Test
    public void daysSummaryIsInWeekOrder() {
        ((MultiSelectListPreference) pref("pref_notification_DaysOfWeek")).setValues(new HashSet<>(Arrays.asList("6", "1", "2")));
        idle();
        assertEquals("Sunday, Monday, Friday", pref("pref_notification_DaysOfWeek").getSummary().toString());
    }

    @Test
    public void newCountdownShowsInSummary() {
        EditTextPreference countdown = pref("pref_voice_countdown");
        assertEquals("3 seconds", countdown.getSummary().toString());
        // callChangeListener must accept 5, and setText then stores it, in the same order as a
        // real edit.
        assertTrue(countdown.callChangeListener("5"));
        countdown.setText("5");
        idle();
        assertEquals("5 seconds", countdown.getSummary().toString());
    }

    @Test
    public void alarmRemindsOnChosenDayOnlyAndSetsNextAlarm() throws Exception {
        pref("pref_notification_OnOff").performClick();
        // DAY_OF_WEEK uses 1 for Sunday through 7 for Saturday, the same numbers the days
        // preference stores.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);

        // today % 7 + 1 is tomorrow's number, wrapping Saturday's 7 to Sunday's 1. With only
        // tomorrow chosen, the reminder must stay silent today.
        preferences.edit().putStringSet("pref_notification_DaysOfWeek", Collections.singleton(String.valueOf(today % 7 + 1))).commit();
        // Sending the alarm's PendingIntent runs its receiver as the system would when the alarm
        // fires.
        alarms.getNextScheduledAlarm().operation.send();
        idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        preferences.edit().putStringSet("pref_notification_DaysOfWeek", Collections.singleton(String.valueOf(today))).commit();
        alarms.getNextScheduledAlarm().operation.send();
        idle();
        // With today chosen, a notification is posted whose tap opens MainActivity, and a next
        // alarm is set again at 8:30.
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertAlarmAt(8, 30);
    }
}
