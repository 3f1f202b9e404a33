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
import android.content.res.XmlResourceParser;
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.d_2;
import androidx.fragment.app.d0_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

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

public class SettingsActivity extends f.j_2
{
    /*
        Fields ===============================================================================================
     */

    public static f.a_2 actionBar;

    /*
        Methods ==============================================================================================
     */

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The helper is built only for its side effects; the instance is not kept.
        super.onCreate(savedInstanceState);
        new DatabaseHelper(this);

        // Create Activity
        actionBar = t();
        // actionBar is static and is read by the fragment's applyThemeColor, so it is assigned
        // before the fragment is added below.
        if (actionBar != null)
        {
            actionBar.n(true);
        }

        d0_2 fragmentManager = p();
        androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);
        fragmentTransaction.d(android.R.id.content, new SettingsFragment());
        fragmentTransaction.f();
    }

    /**
     * Every menu item, including the up arrow enabled above, finishes the activity before the
     * default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /*
        Class ================================================================================================
     */

    public static class SettingsFragment extends androidx.preference.b_2 implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        /**
         * V and W are a pair: the listener is registered in W and removed in V, so changes made
         * while this pair is inactive trigger no handler here.
         */
        @Override
        public void V()
        {
            super.V();
            i0.g.l().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void W()
        {
            super.W();
            // The theme is reapplied each time W runs, before the listener is registered, so a
            // color stored elsewhere shows up.
            applyThemeColor();
            i0.g.l().registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Only the time picker key is handled here; returning true skips the default handling, and
         * every other key falls through to super. A preference without a key throws
         * NullPointerException.
         */
        @Override
        public boolean f(Preference preference)
        {
            // Time Picker
            String key = preference.z;
            switch (Objects.requireNonNull(key))
            {
                case "pref_notification_TimePicker":

                    // Timer Picker Dialog ================================
                    View view = LayoutInflater.from(m()).inflate(R.layout.pref_timepicker, null);

                    // Build an alert dialog with the custom view.
                    d_2.a_2 builder = new d_2.a_2(m());
                    builder.a.q = view;

                    // Preference that stores the reminder time.
                    final Preference timePreference = e("pref_notification_TimePicker");

                    // Set up time picker.
                    final TimePicker picker = (TimePicker) view.findViewById(R.id.pref_TimePicker_Start);
                    // The stored keys are the preference key plus a suffix, e.g.
                    // "pref_notification_TimePicker.hour_Start". The 8:30 default must match
                    // updateTimeSummary and the alarm enabling branch.
                    picker.setCurrentHour(timePreference.l().getInt(timePreference.z + ".hour_Start", 8));
                    picker.setCurrentMinute(timePreference.l().getInt(timePreference.z + ".minute_Start", 30));
                    // Follows the device's 12 or 24 hour setting.
                    picker.setIs24HourView(DateFormat.is24HourFormat(picker.getContext()));


                    // Set up OK button.
                    builder.b(android.R.string.ok, new DialogInterface.OnClickListener()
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
                                // The tag is "buttblaster", the part of the package name from
                                // index 13.
                                Log.w("com.syrotec.buttblaster".substring(13), "Error parsing dates", e);
                                e.printStackTrace();
                            }

                            // Clearing focus lets the picker take in a value still being typed
                            // before the hour and minute are read.
                            picker.clearFocus();
                            // commit() writes synchronously, so updateTimeSummary reads the new
                            // hour and minute right after.
                            androidx.preference.e_2.a(m()).edit()
                                    .putInt(timePreference.z + ".hour_Start", picker.getCurrentHour())
                                    .putInt(timePreference.z + ".minute_Start", picker.getCurrentMinute()).commit();
                            // true also reschedules the alarm for the new time.
                            updateTimeSummary(true);
                        }
                    });

                    // Set up cancel button.
                    AlertController.b_2 params = builder.a;
                    // Cancel only dismisses; nothing is stored.
                    params.j = params.a.getText(android.R.string.cancel);
                    params.k = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    };
                    builder.a().show();

                    return true;
            }

            return super.f(preference);
        }

        @Override
        public void u0(Bundle bundle, String rootKey)
        {
            androidx.preference.e_2 preferenceManager = i0;
            // The preference manager must exist before the screen can be built.
            if (preferenceManager == null)
            {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            Context context = q();
            // This flag is set for inflation and attaching and is cleared only after pending edits
            // are applied.
            preferenceManager.e = true;

            c1.e_2 paramXmlInflater = new c1.e_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
            Object xmlRoot;
            try
            {
                xmlRoot = paramXmlInflater.c(parser, null);
            }
            finally
            {
                // The parser is closed even if inflation throws.
                parser.close();
            }

            PreferenceScreen screen = (PreferenceScreen) xmlRoot;
            Preference preference = screen;

            boolean result = true;
            preference.t(preferenceManager);

            SharedPreferences.Editor editor = preferenceManager.d;
            // Pending edits are applied only when an editor was opened.
            if (editor != null)
            {
                editor.apply();
            }
            preferenceManager.e = false;

            // A non-null rootKey selects a nested screen; a key that is not a PreferenceScreen
            // throws IllegalArgumentException.
            if (rootKey != null)
            {
                preference = screen.K(rootKey);
                if (!(preference instanceof PreferenceScreen))
                {
                    throw new IllegalArgumentException(
                            "Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
                screen = (PreferenceScreen) preference;
            }

            PreferenceScreen preferenceScreen = screen;
            // Setting the same screen again leaves result false, so nothing is rebound below.
            if (preferenceScreen != preferenceManager.g) {
                PreferenceGroup preferenceScreen2 = preferenceManager.g;
                if (preferenceScreen2 != null) {
                    preferenceScreen2.w();
                }
                preferenceManager.g = preferenceScreen;
            } else {
                result = false;
            }

            if (result && screen != null)
            {
                k0 = true;
                // At most one message 1 is queued at a time.
                if (l0 && !n0.hasMessages(1))
                {
                    n0.obtainMessage(1).sendToTarget();
                }
            }

            // Set up general preferences.
            if (m().getPackageName().equals("com.syrotec.noneofthem"))
            {
                e("pref_general_gender").F(((ListPreference) e("pref_general_gender")).L());
            }
            else
            {
                PreferenceCategory preferenceCategory = (PreferenceCategory) e("pref_category_general");
                preferenceCategory.N(e("pref_general_gender"));
            }
            e("pref_general_color").F(((ListPreference) e("pref_general_color")).L());
            e("pref_general_language").F(((ListPreference) e("pref_general_language")).L());
            ((CheckBoxPreference) e("pref_google_fit_connect")).K(false);
            ((CheckBoxPreference) e("pref_google_fit_disconnect")).K(false);

            // Determine which Google Fit preference to remove.
            Preference googleFit;
            // The two checkboxes were just reset to false, so each acts as a one-shot button. That
            // write happens before W registers the listener, so it fires no handler. Once the user
            // accepted, only disconnect stays; otherwise only connect stays.
            if (androidx.preference.e_2.a(m()).getBoolean("userAcceptedGoogleFit", false))
            {
                googleFit = e("pref_google_fit_connect");
            }
            else
            {
                googleFit = e("pref_google_fit_disconnect");
            }
            PreferenceGroup preferenceCategory = (PreferenceGroup) e("pref_category_general");
            preferenceCategory.N(googleFit);

            // Set textToSpeech up button.
            e("pref_voice_AndroidSettings_TTS_Device_Settings").t = new Preference.e_2()
            {
                @Override
                public boolean a(Preference preference)
                {
                    // Any failure while building the dialog shows a retry toast instead.
                    try
                    {
                        // Inflate the popup view
                        LayoutInflater layoutInflater = LayoutInflater.from(m());
                        View popupView = layoutInflater.inflate(R.layout.popup_tts_tip, null);

                        // Create dialog
                        d_2.a_2 builder = new d_2.a_2(m());
                        builder.a.q = popupView;
                        final d_2 dialog = builder.a();

                        // On Settings button click
                        TextView paramButton = popupView.findViewById(R.id.textView_popup_tts_tip_positive_button);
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
                                // The flag is set on the intent before it is handed to t0.
                                ttsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                t0(ttsIntent);
                            }
                        });

                        // Show dialog
                        dialog.show();

                    }
                    catch (Exception e)
                    {
                        Toast.makeText(m(), R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
            };

            // Set at build time and refreshed whenever pref_voice_countdown changes.
            updateCountdownSummary();

            // Attach a change listener to the countdown preference.
            ((EditTextPreference) e("pref_voice_countdown")).s = new Preference.d_2()
            {
            };

            // On days click
            updateDaysSummary();

            // On time click
            updateTimeSummary(false);

            // Set up support buttons.
            e("pref_support_helptranslate").t = new Preference.e_2()
            {
                @Override
                public boolean a(Preference preference)
                {
                    // If no activity handles the mail intent, its data is replaced with the
                    // contact link and it is passed on again.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    try
                    {
                        email.setData(Uri.parse("mailto:"));
                        email.setType("text/plain");
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT,"Translate Help");
                        email.putExtra(Intent.EXTRA_TEXT, "");
                        t0(email);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        email.setData(Uri.parse(H(R.string.link_rb_contact)));
                        t0(email);
                    }

                    return true;
                }
            };
            e("pref_support_termsService").t = new Preference.e_2()
            {
                @Override
                public boolean a(Preference preference)
                {
                    // Open webpage
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(H(R.string.tspp_terms_link)));
                    t0(myIntent);
                    return true;
                }
            };
            e("pref_support_privacyPolicy").t = new Preference.e_2()
            {
                @Override
                public boolean a(Preference preference)
                {
                    // Open webpage
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(H(R.string.tspp_privacy_link)));
                    t0(myIntent);
                    return true;
                }
            };
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Update summaries.
            if (key.equals("pref_general_gender"))
            {
                e("pref_general_gender").F(((ListPreference) e("pref_general_gender")).L());
            }

            // Update color
            if (key.equals("pref_general_color"))
            {
                applyThemeColor();
                e("pref_general_color").F(((ListPreference) e("pref_general_color")).L());
            }

            // Update language.
            if (key.equals("pref_general_language"))
            {
                e("pref_general_language").F(((ListPreference) e("pref_general_language")).L());
                // The locale string includes the country, e.g. "en_US", so a stored "en" counts as
                // different. With no stored value the current locale is the default and nothing
                // changes.
                String currentLanguage = String.valueOf(D().getConfiguration().locale);
                String targetLanguage = sharedPreferences.getString("pref_general_language", currentLanguage);
                if (!currentLanguage.equals(targetLanguage))
                {
                    // The new locale replaces both the default and the resource configuration; the
                    // activity is then finished and relaunched with the same intent so its strings
                    // reload.
                    Locale myLocale = new Locale(targetLanguage);
                    Locale.setDefault(myLocale);
                    Configuration config = D().getConfiguration();
                    config.locale = myLocale;
                    D().updateConfiguration(config, D().getDisplayMetrics());

                    // Recreate the activity.
                    m().finish();
                    t0(m().getIntent());
                }
            }

            // On user accepting Google Fit.
            if (key.equals("pref_google_fit_connect"))
            {
                Preference gFitHideOrShow = e("pref_google_fit_connect");
                // Only a true value closes the screen; the reset to false at build time is
                // ignored.
                if (gFitHideOrShow.l().getBoolean(gFitHideOrShow.z, false))
                {
                    // Close the settings screen.
                    m().finish();
                }
            }

            // On user rejects Google Fit.
            if (key.equals("pref_google_fit_disconnect"))
            {
                Preference gFitHideOrShow = e("pref_google_fit_disconnect");
                // Cancel resets this checkbox to false, which runs this branch again with false
                // and opens no second dialog.
                if (gFitHideOrShow.l().getBoolean(gFitHideOrShow.z, false))
                {
                    // Build an alert dialog with an icon and two button options.
                    d_2.a_2 dialogBuilder = new d_2.a_2(m());
                    AlertController.b_2 params = dialogBuilder.a;
                    params.c = R.drawable.fit;
                    params.e = params.a.getText(R.string.settings_GoogleFit_Disconnect_Title);
                    params.g = H(R.string.settings_GoogleFit_Disconnect_Message);
                    params.l = false;
                    dialogBuilder.b(R.string.settings_GoogleFit_Disconnect_Button_Positive, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();

                            // Close the settings screen.
                            m().finish();
                        }
                    });
                    params.j = params.a.getText(android.R.string.cancel);
                    params.k = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            CheckBoxPreference rejectButton = ((CheckBoxPreference) e("pref_google_fit_disconnect"));
                            rejectButton.K(false);
                        }
                    };
                    d_2 dialog = dialogBuilder.a();
                    dialog.show();
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    // The message view is looked up only after show().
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
                CheckBoxPreference globalOnOffCheck = (CheckBoxPreference) e("pref_notification_OnOff");
                // Enabling schedules with the stored time, 8:30 by default; disabling cancels.
                if (globalOnOffCheck.b0)
                {
                    // Setup an alarm for the current time.
                    Preference preference = e("pref_notification_TimePicker");
                    int hour = preference.l().getInt(preference.z + ".hour_Start", 8);
                    int minute = preference.l().getInt(preference.z + ".minute_Start", 30);
                    AlarmScheduler.scheduleAlarm(m(), hour, minute);
                }
                else
                {
                    // Cancel any pending alarms.
                    Context context = m();
                    Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // cancel only removes an alarm whose PendingIntent matches this request
                        // code and this intent to AlarmBroadcastReceiver.
                        pendingIntent = PendingIntent.getBroadcast(m(), 1110123, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
                    }
                    else
                    {
                        pendingIntent = PendingIntent.getBroadcast(m(), 1110123, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    }
                    Activity activity = m();
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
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
            SharedPreferences sharedPreferences = androidx.preference.e_2.a(m());

            // Get color.
            String colorString = sharedPreferences.getString("pref_general_color", H(R.string.pref_color_Default));
            // The palette must hold at least two colors: index 0 is the bar color and index 1
            // decides the text and arrow color.
            int[] colorArray = new ColorPaletteParser(m(), colorString).getColors();
            int colorPrimary = colorArray[0];
            int colorSecondary = colorArray[1];

            // Style action menu.
            actionBar.l(new ColorDrawable(colorPrimary));
            // A white secondary color gets a white-tinted arrow and white title; any other gets
            // the black arrow and a black title.
            if (colorSecondary == D().getColor(R.color.rb_White))
            {
                Drawable backArrow = g.a_2.b(m(), R.drawable.ic_round_arrow_back_24_black);
                backArrow.setColorFilter(D().getColor(R.color.rb_White), PorterDuff.Mode.SRC_ATOP);
                actionBar.p(backArrow);
                actionBar.r(Html.fromHtml("<font color='#FFFFFF'>" + H(R.string.action_settings) + "</font>"));
            }
            else
            {
                actionBar.p(g.a_2.b(m(), R.drawable.ic_round_arrow_back_24_black));
                actionBar.r(Html.fromHtml("<font color='#000000'>" + H(R.string.action_settings) + "</font>"));

            }

            // Style status and navigation bars.
            float[] hsv = new float[3];
            Color.colorToHSV(colorPrimary, hsv);
            // Brightness drops to 80%, e.g. pure red #FF0000 becomes #CC0000.
            hsv[2] *= 0.8f; // decrease brightness
            int darkColorPrimary = Color.HSVToColor(hsv);
            m().getWindow().setStatusBarColor(darkColorPrimary);
            m().getWindow().setNavigationBarColor(darkColorPrimary);
        }

        /**
         * Builds the days summary from the selected values, in the wording of the current
         * language.
         */
        public final void updateDaysSummary()
        {
            MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) e("pref_notification_DaysOfWeek");
            Set<String> myDays = multiSelectListPreference.j0;
            Set<CharSequence> myDaysCorrectLanguage = new HashSet<>();
            for (String day : myDays)
            {
                // Base indices off the stored values and show the wording of current language.
                int index2 = -1;
                if (day != null && multiSelectListPreference.i0 != null)
                {
                    for (index2 = multiSelectListPreference.i0.length - 1; index2 >= 0; --index2)
                    {
                        if (multiSelectListPreference.i0[index2].equals(day))
                        {
                            break;
                        }
                    }
                }
                myDaysCorrectLanguage.add(multiSelectListPreference.h0[index2]);
            }

            // Update summary.
            String summary = "";
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Sunday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Sunday);
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Monday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Monday);
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Tuesday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Tuesday);
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Wednesday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Wednesday);
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Thursday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Thursday);
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Friday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Friday);
            if (myDaysCorrectLanguage.contains(H(R.string.pref_notification_DaysOfWeek_Saturday))) summary += ", " + H(R.string.pref_notification_DaysOfWeek_Saturday);
            // The order is always Sunday to Saturday whatever the set order; e.g. Monday and
            // Friday give ", Monday, Friday", and the leading separator is removed. No days give
            // an empty summary.
            summary = summary.startsWith(", ") ? summary.replaceFirst(", ", "") : summary;
            multiSelectListPreference.F(summary);
        }

        /**
         * Reads the stored time, optionally reschedules the alarm, and shows the time as the
         * summary.
         */
        public final void updateTimeSummary(boolean alsoSchedule)
        {
            // Set time summary.
            Preference preference = e("pref_notification_TimePicker");
            int hour = preference.l().getInt(preference.z + ".hour_Start", 8);
            int minute = preference.l().getInt(preference.z + ".minute_Start", 30);
            if (alsoSchedule)
            {
                AlarmScheduler.scheduleAlarm(m(), hour, minute);
            }

            // Format the time based on the current locale.
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(m());
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute are set; the date stays today. E.g. 8:30 shows as "8:30 AM" or
            // "08:30" depending on the device's 12 or 24 hour setting.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            String formattedTime = timeFormat.format(calendar.getTime());

            // Set as the new summary.
            preference.G(formattedTime);
        }

        /**
         * Called at build time and whenever pref_voice_countdown changes.
         */
        public final void updateCountdownSummary()
        {
            Preference countdownButton = e("pref_voice_countdown");
            EditTextPreference editTextPreference = (EditTextPreference) e("pref_voice_countdown");
            countdownButton.F(String.format(Locale.US, H(R.string.settings_summary_seconds), editTextPreference.h0));
        }
    }
}
