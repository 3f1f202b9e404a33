/*
 * Hosts the app's settings screen. The activity sets up an action bar with an up arrow, stores it
 * in a static field and adds SettingsFragment as its whole content. The fragment loads preferences
 * from XML, fills their summaries, removes options that don't apply, and wires handlers for the
 * reminder-time dialog, the text-to-speech tip and the support links. While resumed it listens for
 * preference changes: it refreshes summaries, recolors the bars, switches the locale, schedules or
 * cancels the daily reminder alarm, and closes the screen for the Google Fit choices.
 * applyThemeColor reads the static actionBar set in onCreate, so the fragment depends on running
 * inside this activity.
 */
package com.syrotec.buttblaster;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.listeners.AlarmScheduler;
import app.listeners.DatabaseHelper;
import theme.ColorPaletteParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/*
    Class ====================================================================================================
 */

public class SettingsActivity extends AppCompatActivity
{
    /*
        Fields ===============================================================================================
     */

    public static ActionBar actionBar;

    /*
        Methods ==============================================================================================
     */

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The helper is built and not kept, so only whatever its constructor does with this
        // context has an effect here.
        new DatabaseHelper(this);

        // Create Activity
        actionBar = getSupportActionBar();
        // getSupportActionBar yields null when the window has no action bar, so the up arrow is
        // only enabled when one exists.
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment fills android.R.id.content, the activity's root content view, so no layout
        // file is set for the activity.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item ends the activity, and that includes the up arrow enabled in onCreate.
        // The super call still runs to supply the return value.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /*
        Class ================================================================================================
     */

    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        /**
         * onPause and onResume are a pair: the listener is registered in onResume and removed in
         * onPause, so changes made while this pair is inactive trigger no handler here.
         */
        @Override
        public void onPause()
        {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume()
        {
            super.onResume();
            // The theme is reapplied each time onResume runs, before the listener is registered, so a
            // color stored elsewhere shows up.
            applyThemeColor();
            // Registering last means the theme write-backs above fire no handler, and only changes
            // made while the screen is visible reach onSharedPreferenceChanged.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference)
        {
            // Time Picker
            String key = preference.getKey();
            // A preference without a key makes requireNonNull throw. Every key other than the time
            // picker falls through to the default handling at the end.
            switch (Objects.requireNonNull(key))
            {
                case "pref_notification_TimePicker":

                    // Timer Picker Dialog ================================
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pref_timepicker, null);

                    // Build an alert dialog with the custom view.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setView(view);

                    // Preference that stores the reminder time.
                    final Preference timePreference = findPreference("pref_notification_TimePicker");

                    // Set up time picker.
                    final TimePicker picker = view.findViewById(R.id.pref_TimePicker_Start);
                    // The dialog opens at the stored time, read from two int entries named after
                    // the preference key with the suffixes .hour_Start and .minute_Start. With
                    // nothing stored it shows 8:30.
                    picker.setCurrentHour(timePreference.getSharedPreferences().getInt(timePreference.getKey() + ".hour_Start", 8));
                    picker.setCurrentMinute(timePreference.getSharedPreferences().getInt(timePreference.getKey() + ".minute_Start", 30));
                    // The 24-hour display follows the device's system time setting.
                    picker.setIs24HourView(DateFormat.is24HourFormat(picker.getContext()));


                    // Set up OK button.
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();

                            try
                            {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                                dateFormat.parse(picker.getCurrentHour() + ":" + picker.getCurrentMinute());
                            }
                            catch (Exception e)
                            {
                                Log.w("com.syrotec.buttblaster".substring(13), "Error parsing dates", e);
                                e.printStackTrace();
                            }

                            // Clearing focus before reading lets a value still being edited in the
                            // picker's text fields be taken in.
                            picker.clearFocus();
                            // commit writes before returning, so updateTimeSummary below reads the
                            // new hour and minute. Neither written key matches a key handled in
                            // onSharedPreferenceChanged.
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                    .putInt(timePreference.getKey() + ".hour_Start", picker.getCurrentHour())
                                    .putInt(timePreference.getKey() + ".minute_Start", picker.getCurrentMinute()).commit();
                            // Passing true also schedules the reminder alarm at the chosen time,
                            // whatever the on/off checkbox holds.
                            updateTimeSummary(true);
                        }
                    });

                    // Set up cancel button.
                    // Cancel only dismisses; nothing is stored.
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                    // Returning true marks the click as handled, so the default preference
                    // handling is skipped for this key.
                    return true;
            }

            return super.onPreferenceTreeClick(preference);
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey)
        {
            // Preferences come from R.xml.preferences, rooted at rootKey when one is given. Every
            // findPreference call below assumes these keys exist in that resource.
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // Set up general preferences.
            if (getActivity().getPackageName().equals("com.syrotec.noneofthem"))
            {
                // The gender option stays only under one specific package name, where it shows its
                // chosen entry as its summary. Under any other package name it is removed from the
                // general category.
                findPreference("pref_general_gender").setSummary(((ListPreference) findPreference("pref_general_gender")).getEntry());
            }
            else
            {
                PreferenceCategory preferenceCategory = findPreference("pref_category_general");
                preferenceCategory.removePreference(findPreference("pref_general_gender"));
            }
            // getEntry gives the label for the stored value, so the summary shows the readable
            // choice rather than the raw value. getEntry is null when the stored value matches no
            // entry.
            findPreference("pref_general_color").setSummary(((ListPreference) findPreference("pref_general_color")).getEntry());
            findPreference("pref_general_language").setSummary(((ListPreference) findPreference("pref_general_language")).getEntry());
            ((CheckBoxPreference) findPreference("pref_google_fit_connect")).setChecked(false);
            ((CheckBoxPreference) findPreference("pref_google_fit_disconnect")).setChecked(false);

            // Determine which Google Fit preference to remove.
            Preference googleFit;
            // The two checkboxes were just reset to false, so each acts as a one-shot button. That
            // write happens before onResume registers the listener, so it fires no handler. Once the user
            // accepted, only disconnect stays; otherwise only connect stays.
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("userAcceptedGoogleFit", false))
            {
                googleFit = findPreference("pref_google_fit_connect");
            }
            else
            {
                googleFit = findPreference("pref_google_fit_disconnect");
            }
            PreferenceGroup preferenceCategory = findPreference("pref_category_general");
            // Exactly one of the two Google Fit checkboxes is removed, so the screen never shows
            // connect and disconnect together.
            preferenceCategory.removePreference(googleFit);

            // Set textToSpeech up button.
            findPreference("pref_voice_AndroidSettings_TTS_Device_Settings").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    // Any exception while building or showing the tip dialog ends in a short
                    // try-again toast instead of a crash.
                    try
                    {
                        // Inflate the popup view
                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        View popupView = layoutInflater.inflate(R.layout.popup_tts_tip, null);

                        // Create dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setView(popupView);
                        final AlertDialog dialog = builder.create();

                        // On Settings button click
                        TextView paramButton = popupView.findViewById(R.id.textView_popup_tts_tip_positive_button);
                        // The tip's own button both dismisses the dialog and opens the system
                        // text-to-speech settings, in that order.
                        paramButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View paramView)
                            {
                                // Close dialog
                                dialog.dismiss();

                                // Open TTS settings
                                Intent ttsIntent = new Intent();
                                ttsIntent.setAction("com.android.settings.TTS_SETTINGS");
                                // The flag is set on the intent before it is handed to startActivity.
                                ttsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(ttsIntent);
                            }
                        });

                        // Show dialog
                        dialog.show();

                    }
                    catch (Exception e)
                    {
                        Toast.makeText(getActivity(), R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
            });

            // Summaries for countdown, days and time are filled once here. Afterwards
            // onSharedPreferenceChanged keeps countdown and days current, and the time dialog's OK
            // button keeps the time current.
            updateCountdownSummary();

            // Attach a change listener to the countdown preference.
            findPreference("pref_voice_countdown").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
            {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue)
                {
                    // Returning true lets every new value be stored unchanged. The summary is
                    // refreshed by onSharedPreferenceChanged, not here.
                    return true;
                }
            });

            // On days click
            updateDaysSummary();

            // On time click
            updateTimeSummary(false);

            // Set up support buttons.
            findPreference("pref_support_helptranslate").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    // If no activity handles the mail intent, it is turned into a view of the
                    // contact link and passed on again.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    try
                    {
                        email.setData(Uri.parse("mailto:"));
                        email.setType("text/plain");
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT,"Translate Help");
                        email.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(email);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        // The fallback reuses the same intent object, replacing its action and
                        // data while its type and extras stay set.
                        email.setAction(Intent.ACTION_VIEW);
                        email.setData(Uri.parse(getString(R.string.link_rb_contact)));
                        startActivity(email);
                    }

                    return true;
                }
            });
            findPreference("pref_support_termsService").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    // Open webpage
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    // The terms and privacy links come from string resources. They open in
                    // whatever app handles ACTION_VIEW for that URI.
                    myIntent.setData(Uri.parse(getString(R.string.tspp_terms_link)));
                    startActivity(myIntent);
                    return true;
                }
            });
            findPreference("pref_support_privacyPolicy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
            {
                @Override
                public boolean onPreferenceClick(Preference preference)
                {
                    // Open webpage
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(getString(R.string.tspp_privacy_link)));
                    startActivity(myIntent);
                    return true;
                }
            });
        }

        /**
         * Called for each key written while the fragment is resumed. The blocks below are
         * independent checks on the key. Apart from the contains test for the on/off key, each
         * uses equals, so at most one block acts on any key.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Update summaries.
            if (key.equals("pref_general_gender"))
            {
                findPreference("pref_general_gender").setSummary(((ListPreference) findPreference("pref_general_gender")).getEntry());
            }

            // Update color
            if (key.equals("pref_general_color"))
            {
                // The bars and title are recolored from the newly stored color before the summary
                // is updated.
                applyThemeColor();
                findPreference("pref_general_color").setSummary(((ListPreference) findPreference("pref_general_color")).getEntry());
            }

            // Update language.
            if (key.equals("pref_general_language"))
            {
                findPreference("pref_general_language").setSummary(((ListPreference) findPreference("pref_general_language")).getEntry());
                // The locale's toString form, such as en_US, is compared with the stored value,
                // which the Locale constructor below takes as a language code. With current en_US
                // and stored de, the strings differ, so the locale becomes de and the screen
                // restarts. With stored en_US they match and nothing changes.
                String currentLanguage = String.valueOf(getResources().getConfiguration().locale);
                String targetLanguage = sharedPreferences.getString("pref_general_language", currentLanguage);
                if (!currentLanguage.equals(targetLanguage))
                {
                    Locale myLocale = new Locale(targetLanguage);
                    // Both the default locale and the resources' configuration are set, so later
                    // string lookups and default-locale formatting use the new language.
                    Locale.setDefault(myLocale);
                    Configuration config = getResources().getConfiguration();
                    config.locale = myLocale;
                    getResources().updateConfiguration(config, getResources().getDisplayMetrics());

                    // Recreate the activity.
                    getActivity().finish();
                    startActivity(getActivity().getIntent());
                }
            }

            // On user accepting Google Fit.
            if (key.equals("pref_google_fit_connect"))
            {
                Preference gFitHideOrShow = findPreference("pref_google_fit_connect");
                // Only a true value closes the screen. An unchecked write through this key does
                // nothing here.
                if (gFitHideOrShow.getSharedPreferences().getBoolean(gFitHideOrShow.getKey(), false))
                {
                    // Close the settings screen.
                    getActivity().finish();
                }
            }

            // On user rejects Google Fit.
            if (key.equals("pref_google_fit_disconnect"))
            {
                Preference gFitHideOrShow = findPreference("pref_google_fit_disconnect");
                // Confirming only closes the screen. Cancelling unchecks the box, which writes
                // false and re-enters this method, where the false value skips the dialog.
                if (gFitHideOrShow.getSharedPreferences().getBoolean(gFitHideOrShow.getKey(), false))
                {
                    // Build an alert dialog with an icon and two button options.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setIcon(R.drawable.fit);
                    dialogBuilder.setTitle(R.string.settings_GoogleFit_Disconnect_Title);
                    dialogBuilder.setMessage(getString(R.string.settings_GoogleFit_Disconnect_Message));
                    // Not cancelable, so back presses and outside taps can't dismiss the dialog
                    // and leave the box checked with no choice made.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton(R.string.settings_GoogleFit_Disconnect_Button_Positive, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();

                            // Close the settings screen.
                            getActivity().finish();
                        }
                    });
                    dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            CheckBoxPreference rejectButton = findPreference("pref_google_fit_disconnect");
                            rejectButton.setChecked(false);
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                    // The message view exists only once the dialog is shown, so its text size is
                    // changed after show().
                    TextView textView = dialog.findViewById(android.R.id.message);
                    textView.setTextSize(14);
                }
            }

            // Update summaries
            if (key.equals("pref_voice_countdown"))
            {
                updateCountdownSummary();
            }

            // On alarm enable/disable
            if (key.contains("pref_notification_OnOff"))
            {
                // If the user enabled
                CheckBoxPreference globalOnOffCheck = findPreference("pref_notification_OnOff");
                // The block is entered for any key containing the on/off name. The checkbox's
                // current state then decides between scheduling and cancelling.
                if (globalOnOffCheck.isChecked())
                {
                    // Setup an alarm for the current time.
                    Preference preference = findPreference("pref_notification_TimePicker");
                    // Enabling schedules at the stored reminder time, with the same 8:30 default
                    // used by the time dialog.
                    int hour = preference.getSharedPreferences().getInt(preference.getKey() + ".hour_Start", 8);
                    int minute = preference.getSharedPreferences().getInt(preference.getKey() + ".minute_Start", 30);
                    AlarmScheduler.scheduleAlarm(getActivity(), hour, minute);
                }
                else
                {
                    // Cancel any pending alarms.
                    Context context = getActivity();
                    // AlarmManager cancels only an alarm whose PendingIntent matches this one: the
                    // same request code, 1110123, and an intent equal by action, data and
                    // component. Extras are not compared. The same code is used on both branches
                    // below.
                    Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        pendingIntent = PendingIntent.getBroadcast(getActivity(), 1110123, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
                    }
                    else
                    {
                        pendingIntent = PendingIntent.getBroadcast(getActivity(), 1110123, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    }
                    Activity activity = getActivity();
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    // getSystemService can return null, in which case nothing is cancelled.
                    if (alarmManager != null)
                    {
                        alarmManager.cancel(pendingIntent);
                    }
                }
            }


            // On update alarm days
            if (key.equals("pref_notification_DaysOfWeek"))
            {
                // On days click
                updateDaysSummary();
            }
        }

        /*
            Utils =======================================================================================
         */

        public final void applyThemeColor()
        {
            // Get preferences.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // Get color.
            String colorString = sharedPreferences.getString("pref_general_color", getString(R.string.pref_color_Default));
            // The stored color name, or the default color resource when none is stored, is turned
            // into an int array. Its first two entries are used as the primary and secondary
            // colors.
            int[] colorArray = new ColorPaletteParser(getActivity(), colorString).getColors();
            int colorPrimary = colorArray[0];
            int colorSecondary = colorArray[1];

            // Style action menu.
            actionBar.setBackgroundDrawable(new ColorDrawable(colorPrimary));
            // When the secondary color is exactly the white resource, the black back arrow is
            // tinted white and the title is drawn in white. Any other secondary color keeps the
            // black arrow and a black title.
            if (colorSecondary == getResources().getColor(R.color.rb_White))
            {
                Drawable backArrow = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_round_arrow_back_24_black);
                // SRC_ATOP keeps the arrow's shape and replaces its color with the filter color.
                backArrow.setColorFilter(getResources().getColor(R.color.rb_White), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
                actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getString(R.string.action_settings) + "</font>"));
            }
            else
            {
                actionBar.setHomeAsUpIndicator(AppCompatResources.getDrawable(getActivity(), R.drawable.ic_round_arrow_back_24_black));
                actionBar.setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.action_settings) + "</font>"));

            }

            // Style status and navigation bars.
            float[] hsv = new float[3];
            // The bars use the primary color with only its HSV value scaled by 0.8. For example, a
            // value of 1.0 becomes 0.8, while hue and saturation stay unchanged.
            Color.colorToHSV(colorPrimary, hsv);
            hsv[2] *= 0.8f; // decrease brightness
            int darkColorPrimary = Color.HSVToColor(hsv);
            getActivity().getWindow().setStatusBarColor(darkColorPrimary);
            getActivity().getWindow().setNavigationBarColor(darkColorPrimary);
        }

        public final void updateDaysSummary()
        {
            MultiSelectListPreference multiSelectListPreference = findPreference("pref_notification_DaysOfWeek");
            // The set holds stored entry values, not labels. Each value is mapped to the entry at
            // the same index, so the shown text follows the current language even if the language
            // changed after saving.
            Set<String> myDays = multiSelectListPreference.getValues();
            Set<CharSequence> myDaysCorrectLanguage = new HashSet<>();
            for (String day : myDays)
            {
                // Base indices off the stored values and show the wording of current language.
                int index = -1;
                if (day != null && multiSelectListPreference.getEntryValues() != null)
                {
                    // The search runs from the last entry value down and stops at the first match,
                    // leaving index at that position.
                    for (index = multiSelectListPreference.getEntryValues().length - 1; index >= 0; --index)
                    {
                        if (multiSelectListPreference.getEntryValues()[index].equals(day))
                        {
                            break;
                        }
                    }
                }
                myDaysCorrectLanguage.add(multiSelectListPreference.getEntries()[index]);
            }

            // Update summary.
            String summary = "";
            // The set has no order, so the summary is rebuilt by testing each weekday label in a
            // fixed Sunday-to-Saturday order. Each hit appends a comma and the day name.
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Sunday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Sunday);
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Monday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Monday);
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Tuesday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Tuesday);
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Wednesday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Wednesday);
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Thursday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Thursday);
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Friday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Friday);
            if (myDaysCorrectLanguage.contains(getString(R.string.pref_notification_DaysOfWeek_Saturday))) summary += ", " + getString(R.string.pref_notification_DaysOfWeek_Saturday);
            // The leading ", " from the first hit is stripped. For example, Monday and Friday
            // build ", Monday, Friday", which is shown as "Monday, Friday". With no days the
            // summary stays empty.
            summary = summary.startsWith(", ") ? summary.replaceFirst(", ", "") : summary;
            multiSelectListPreference.setSummary(summary);
        }

        public final void updateTimeSummary(boolean alsoSchedule)
        {
            // Set time summary.
            Preference preference = findPreference("pref_notification_TimePicker");
            // The same two keys the time dialog writes are read here, defaulting to 8:30.
            int hour = preference.getSharedPreferences().getInt(preference.getKey() + ".hour_Start", 8);
            int minute = preference.getSharedPreferences().getInt(preference.getKey() + ".minute_Start", 30);
            // Only the dialog's OK button passes true. The call from onCreatePreferences only
            // refreshes the text.
            if (alsoSchedule)
            {
                AlarmScheduler.scheduleAlarm(getActivity(), hour, minute);
            }

            // Format the time based on the current locale.
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(getActivity());
            // Only hour and minute are set on the current calendar, so the date and seconds don't
            // show in the result. The format follows the device's 12/24-hour setting, so 8 and 30
            // appear as either 8:30 AM or 08:30.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            String formattedTime = timeFormat.format(calendar.getTime());

            // Set as the new summary.
            preference.setSummary(formattedTime);
        }

        public final void updateCountdownSummary()
        {
            Preference countdownButton = findPreference("pref_voice_countdown");
            // Both lookups fetch the same preference by key, one typed for setting the summary and
            // one for reading its stored text.
            EditTextPreference editTextPreference = findPreference("pref_voice_countdown");
            // The stored text, such as 10, is the single argument of the seconds summary format.
            // Locale.US fixes how the format itself renders, whatever the app language.
            countdownButton.setSummary(String.format(Locale.US, getString(R.string.settings_summary_seconds), editTextPreference.getText()));
        }
    }
}
