/*
 * Runs the app's single screen. onCreate opens the writable database, restores gender, terms and
 * purchase flags from default preferences, installs WorkoutFragment, connects billing and, unless
 * ad removal is owned, starts ads. WorkoutFragment rebuilds one section into its frame on every
 * selectItem call, reading plans, workouts, exercises, results, weights and trophies straight from
 * the activity's database. Picking a plan leads to its days, a day to a workout, and the workout
 * to the player. When the player ends, it saves a result, advances the plan and hands back to the
 * activity for ads and the Fit session. Many public static fields carry state between the
 * activity, the fragment and the listener classes, so any of them may read or overwrite that
 * state.
 */
package com.syrotec.buttblaster;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.WeightEntry;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Locale;

import adinit.MobileAds;
import adrequest.AdRequestSpec;
import adrequest.BannerAdView;
import app.listeners.ActivityRequest;
import app.listeners.AdListenerCallback;
import app.listeners.CancelPurchaseListener;
import app.listeners.CoffeeSeekBarListener;
import app.listeners.ConfirmPurchaseListener;
import app.listeners.ConsumePurchaseListener;
import app.listeners.DatabaseHelper;
import app.listeners.DeclineFitChallengesListener;
import app.listeners.DeclineWorkoutAlertsListener;
import app.listeners.DeclineWorkoutsListener;
import app.listeners.DismissDialogListener;
import app.listeners.Exercise;
import app.listeners.ExerciseAdapter;
import app.listeners.ExitAppListener;
import app.listeners.InterstitialAdLoadCallback;
import app.listeners.PurchaseItemListener;
import app.listeners.PurchaseRemoveAdsListener;
import app.listeners.RewardedAdLoadCallback;
import app.listeners.SessionInsertFailureListener;
import app.listeners.SessionInsertSuccessListener;
import app.listeners.TermsAcceptListener;
import fit.FitClient;
import model.Trophy;

import static app.listeners.CursorHelper.getIntColumn;

/**
 * The launcher: holds the workout fragment, the ad bar and the dialogs, and joins the billing, ad
 * and Fit clients to the app's listeners.
 */
public class MainActivity extends AppCompatActivity {
    public static final String logTag = "com.syrotec.buttblaster".substring(13);

    /**
     * Read in onCreate with "?" as the default, replaced by showGenderDialog, and passed to
     * PlansAdapter when the plans section is built.
     */
    public static String gender;
    public static String coffeeSku;
    public static String coffee00Price;
    public static String coffee01Price;
    public static String coffee02Price;
    public static String coffee03Price;
    public static String coffee04Price;
    public static String coffee05Price;
    /**
     * Cached from preferences in onCreate. It decides whether the offers or the terms dialog open
     * first.
     */
    public static boolean termsAccepted;
    /**
     * Null means no interstitial is held. showInterstitialAd loads one when null and shows it
     * otherwise, and onWorkoutFinished checks this field before falling back to rewardedAd.
     */
    public static c4.a_2 interstitialAd;
    /**
     * Null means no rewarded ad is held. loadRewardedAd starts a load only while it is null, and
     * onWorkoutFinished shows it when no interstitial is held.
     */
    public static i4.a_2 rewardedAd;
    /**
     * Created only when ad removal is not owned at onCreate, so it stays null for owners.
     */
    public static BannerAdView adView;
    public static View rootLayout;
    public static View adRemoveBackground;
    public static ImageView logoImage;
    public static Button bmiManagerButton;
    /**
     * This and the next two fields feed showBmiDialog when isBmiEdit is set. The time is the row's
     * key, because edits update the row whose bmi_datetime equals it.
     */
    public static Long selectedBmiTime;
    public static Integer selectedBmiPounds;
    public static Integer selectedBmiKilograms;
    /**
     * A one-shot flag: showBmiDialog copies it and clears it as the dialog opens, so the next add
     * press starts with an empty field.
     */
    public static boolean isBmiEdit;
    /**
     * Set by onExerciseClick just before switching to SECTION_EXERCISE; show reads it to query
     * that single exercise.
     */
    public static int selectedExerciseId;
    /**
     * The files directory plus "/media", set in onCreate and passed to PopupExerciseAdapter.
     */
    public static String downloadDir;

    public boolean billingReady;
    /**
     * Created in onCreate. priceOf, buyItem and handlePurchases all call it and so need onCreate
     * to have run first.
     */
    public BillingClient billingClient;
    public SharedPreferences preferences;
    /**
     * The single writable handle, opened in onCreate. Every WorkoutFragment query and write
     * reaches it through database().
     */
    public SQLiteDatabase database;
    /**
     * The fragment instance that the menu actions pass to selectItem.
     */
    public WorkoutFragment workoutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Opened before the fragment transaction, because the fragment's first show reads through
        // this handle.
        database = new DatabaseHelper(this).getWritableDatabase();
        gender = preferences.getString("pref_general_gender", "?");
        downloadDir = getFilesDir() + "/media";
        rootLayout = findViewById(R.id.rootLayout);
        adRemoveBackground = findViewById(R.id.adRemoveBackground);
        logoImage = findViewById(R.id.logoImage);
        // The listener receives this activity, so it can reach the billing client and preferences.
        adRemoveBackground.setOnClickListener(new PurchaseRemoveAdsListener(this));

        workoutFragment = new WorkoutFragment();
        // commit is asynchronous, so the fragment's onCreateView, and with it the first plans
        // section, runs after onCreate returns. replace also drops any fragment already in
        // content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, workoutFragment).commit();

        termsAccepted = preferences.getBoolean("userAcceptedTermsAndPrivacy", false);
        // On first run the terms dialog comes first, and the offers wait until the terms are
        // accepted.
        if (termsAccepted) {
            showOffer();
        } else {
            showTermsDialog();
        }

        billingClient = new BillingClient(this, new PurchaseItemListener(this));
        // The prices are read only inside this callback, after the connection is up. Until then
        // the coffee price fields stay null.
        billingClient.startConnection(new Runnable() {
            @Override
            public void run() {
                billingReady = true;
                coffee00Price = priceOf("buy_developer_a_coffee_00");
                coffee01Price = priceOf("buy_developer_a_coffee_01");
                coffee02Price = priceOf("buy_developer_a_coffee_02");
                coffee03Price = priceOf("buy_developer_a_coffee_03");
                coffee04Price = priceOf("buy_developer_a_coffee_04");
                coffee05Price = priceOf("buy_developer_a_coffee_05");
                // onResume calls handlePurchases right after onCreate, usually before this
                // callback, so purchases are checked again once connected.
                handlePurchases();
            }
        });

        // Ads run only while the ad removal is not owned.
        if (!preferences.getBoolean("iapInventory_RemoveAds_Owns", false)) {
            adView = new BannerAdView(this);
            adView.setAdListener(new AdListenerCallback(this));
            ((FrameLayout) findViewById(R.id.adFrame)).addView(adView);
            // run() is called directly, so the ad initialization starts on the main thread during
            // onCreate.
            new AdSetupTask(this).run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen rechecks purchases, so a purchase finished elsewhere is
        // applied here.
        handlePurchases();
        if (preferences.getBoolean("toastCoffeeThankyou", false)) {
            Toast.makeText(this, R.string.prompt_coffee_Thankyou, Toast.LENGTH_LONG).show();
            // The flag is removed after the toast, so the thank-you appears once per flag.
            preferences.edit().remove("toastCoffeeThankyou").commit();
        }
        // The settings screen closes after one of the Google Fit boxes was checked.
        if (preferences.getBoolean("pref_google_fit_connect", false)) {
            // Success stores userAcceptedGoogleFit and clears the connect flag. On failure the
            // flag stays, so the next resume tries to sign in again.
            FitClient.signIn(this).addOnSuccessListener(new y5.f_2() {
                @Override
                public void b(Object result) {
                    preferences.edit().putBoolean("userAcceptedGoogleFit", true).putBoolean("pref_google_fit_connect", false).commit();
                }
            });
        }
        if (preferences.getBoolean("pref_google_fit_disconnect", false)) {
            FitClient.signOut(this);
            // Acceptance is cleared at once, without waiting for signOut to finish.
            preferences.edit().putBoolean("userAcceptedGoogleFit", false).putBoolean("pref_google_fit_disconnect", false).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id not matched below, the plans action included, falls to the plans section. The
        // method always returns true, marking the item as handled.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_coffee) {
            showCoffeeDialog();
        } else if (id == R.id.action_results) {
            WorkoutFragment.selectItem(workoutFragment, WorkoutFragment.SECTION_RESULTS);
        } else if (id == R.id.action_weight) {
            WorkoutFragment.selectItem(workoutFragment, WorkoutFragment.SECTION_WEIGHT);
        } else if (id == R.id.action_trophies) {
            WorkoutFragment.selectItem(workoutFragment, WorkoutFragment.SECTION_TROPHIES);
        } else {
            WorkoutFragment.selectItem(workoutFragment, WorkoutFragment.SECTION_PLANS);
        }
        return true;
    }

    /*
        Billing ==============================================================================================
     */

    public String priceOf(String sku) {
        // A null price is replaced by the localized unknown-price string, so callers always get
        // text to show.
        String price = billingClient.getPrice(sku);
        return (price == null) ? getString(R.string.price_Unknown) : price;
    }

    public void buyItem(String sku) {
        // Uses the billingClient created in onCreate, with this activity as the host for the
        // purchase flow.
        billingClient.launchPurchase(this, sku);
    }

    /**
     * Owned items are acknowledged and stored; coffees are consumed.
     */
    public void handlePurchases() {
        // All current purchases are read on every call. The switch key is the first entry returned
        // by c(). Owned items are acknowledged and their flag rewritten each time they are seen,
        // so repeated calls leave the same true value.
        for (Purchase purchase : billingClient.queryPurchases()) {
            switch (purchase.c().get(0)) {
                case "remove_ads_00":
                    billingClient.acknowledge(purchase);
                    preferences.edit().putBoolean("iapInventory_RemoveAds_Owns", true).commit();
                    break;
                case "pro_00":
                    billingClient.acknowledge(purchase);
                    preferences.edit().putBoolean("iapInventory_Pro_Owns", true).commit();
                    break;
                default:
                    // The listener gets both this activity and the purchase, so it can act on the
                    // purchase once consumption completes.
                    billingClient.consume(purchase, new ConsumePurchaseListener(this, purchase));
                    break;
            }
        }
    }

    public void showCoffeeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_coffee, null);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).setTitle(R.string.prompt_coffee_Title).setView(view).create();
        TextView buttonLabel = view.findViewById(R.id.textView_PopupCoffee_Buy);
        SeekBar seekBar = view.findViewById(R.id.seekBar_PopupCoffee);
        // The listener updates both the buy label and the description text as the slider moves.
        seekBar.setOnSeekBarChangeListener(new CoffeeSeekBarListener(this, buttonLabel, view.findViewById(R.id.textView_PopupCoffee_Description)));
        // The progress is set after the listener is attached, so the listener sees the change and
        // fills the labels for the preset step.
        seekBar.setProgress(2);
        // The buy and cancel handlers both get the dialog, so either can close it.
        buttonLabel.setOnClickListener(new ConfirmPurchaseListener(this, dialog));
        view.findViewById(R.id.textView_PopupCoffee_Cancel).setOnClickListener(new CancelPurchaseListener(this, dialog));
        dialog.show();
    }

    /*
        Ads ==================================================================================================
     */

    public static class AdSetupTask implements Runnable {
        /**
         * Keeps the activity so the ad initialization, and the listener it hands on, can reach it.
         */
        public final MainActivity mainActivity;

        public AdSetupTask(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void run() {
            // AdLoadListener receives this task rather than the activity itself.
            MobileAds.initialize(mainActivity, new AdLoadListener(this));
        }
    }

    /**
     * Loads an interstitial when none is held, and shows the held one otherwise.
     */
    public static void showInterstitialAd(MainActivity activity) {
        // When nothing is held, this call only starts a load with the interstitial unit id and
        // shows nothing. Showing needs a later call once the field holds an ad.
        if (interstitialAd == null) {
            c4.a_2.load(activity, activity.getString(R.string.ad_unit_interstitial), new AdRequestSpec(new AdRequestSpec.Builder()), new InterstitialAdLoadCallback(activity));
        } else {
            interstitialAd.show(activity);
        }
    }

    public static void loadRewardedAd(MainActivity activity) {
        // No load starts while a rewarded ad is already held.
        if (rewardedAd == null) {
            i4.a_2.load(activity, activity.getString(R.string.ad_unit_rewarded), new AdRequestSpec(new AdRequestSpec.Builder()), new RewardedAdLoadCallback(activity));
        }
    }

    /**
     * Offers the held interstitial, or else the held rewarded ad, and records the session in
     * Google Fit when it is connected.
     */
    public void onWorkoutFinished(String name, long startMillis, long endMillis) {
        // Owners of ad removal skip both ads. Otherwise the interstitial is preferred, the
        // rewarded ad is shown only when no interstitial is held, and nothing is shown when
        // neither is held.
        if (!preferences.getBoolean("iapInventory_RemoveAds_Owns", false)) {
            if (interstitialAd != null) {
                showInterstitialAd(this);
            } else if (rewardedAd != null) {
                // The rewarded ad is shown with an ActivityRequest built from this activity and 1.
                rewardedAd.show(this, new ActivityRequest(this, 1));
            }
        }
        if (preferences.getBoolean("userAcceptedGoogleFit", false)) {
            // Runs only after onResume has stored a successful sign-in. The session covers the
            // workout's start and end times and is typed "calisthenics".
            FitClient.insertSession(this, name, startMillis, endMillis, "calisthenics")
                    .addOnSuccessListener(new SessionInsertSuccessListener())
                    .addOnFailureListener(new SessionInsertFailureListener());
        }
    }

    /*
        Dialogs ==============================================================================================
     */

    public void showTermsDialog() {
        // The dialog cannot be cancelled, so back or an outside tap cannot skip it. The only ways
        // out are Accept, through TermsAcceptListener, and Decline, through ExitAppListener.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_terms);
        dialog.setCancelable(false);
        TextView text = dialog.findViewById(R.id.textView_PopupTerms_Text);
        // The two link strings are formatted into the text before it is parsed as HTML, and
        // LinkMovementMethod on the next line makes those links clickable.
        text.setText(Html.fromHtml(getString(R.string.tspp_popup_text, getString(R.string.tspp_terms_link), getString(R.string.tspp_privacy_link))));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.button_PopupTerms_Accept).setOnClickListener(new TermsAcceptListener(this, dialog));
        dialog.findViewById(R.id.button_PopupTerms_Decline).setOnClickListener(new ExitAppListener(this));
        dialog.show();
    }

    /**
     * The dialog cannot be cancelled, so a gender must be picked to close it.
     */
    public void showGenderDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.gender_Title)
                .setCancelable(false)
                .setItems(R.array.pref_gender_entries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the values array with the position picked in the entries
                        // array, so both arrays must keep the same order: picking the second entry
                        // stores the second value.
                        gender = getResources().getStringArray(R.array.pref_gender_values)[which];
                        preferences.edit().putString("pref_general_gender", gender).commit();
                        // The plans are shown again so they are rebuilt with the new gender.
                        WorkoutFragment.selectItem(workoutFragment, WorkoutFragment.SECTION_PLANS);
                    }
                })
                .show();
    }

    /**
     * Shows the first offer whose stored selection is still 0: 1 is accepted, 2 declined.
     */
    public void showOffer() {
        // keys, texts and declines are parallel arrays, and index i must mean the same offer in
        // all three. Each texts row holds the title, the message and the link.
        String[] keys = {"get7MinuteHomeWorkouts_userSelection", "get30DayFitChallenges_userSelection", "getWorkoutAlerts_userSelection"};
        int[][] texts = {
                {R.string.offer_Workouts_Title, R.string.offer_Workouts_Message, R.string.offer_Workouts_Link},
                {R.string.offer_FitChallenges_Title, R.string.offer_FitChallenges_Message, R.string.offer_FitChallenges_Link},
                {R.string.offer_WorkoutAlerts_Title, R.string.offer_WorkoutAlerts_Message, R.string.offer_WorkoutAlerts_Link}};
        DialogInterface.OnClickListener[] declines = {new DeclineWorkoutsListener(this), new DeclineFitChallengesListener(this), new DeclineWorkoutAlertsListener(this)};
        for (int i = 0; i < keys.length; i++) {
            // Only the first offer still at 0 is shown per call. If the first key is 1 and the
            // second 0, the fit-challenges offer opens and the alerts offer waits for a later
            // call.
            if (preferences.getInt(keys[i], 0) == 0) {
                final String key = keys[i];
                final String link = getString(texts[i][2]);
                new AlertDialog.Builder(this)
                        .setTitle(texts[i][0])
                        .setMessage(texts[i][1])
                        .setPositiveButton(R.string.offer_Accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The acceptance is stored before the link opens, so returning to
                                // the app does not show this offer again.
                                preferences.edit().putInt(key, 1).commit();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                            }
                        })
                        .setNegativeButton(R.string.offer_Decline, declines[i])
                        .show();
                // Returning right after show keeps it to one offer dialog at a time.
                return;
            }
        }
    }

    /**
     * The title and message fill a custom layout, and the layout's own button closes the dialog
     * through DismissDialogListener.
     */
    public void showMessageDialog(String title, String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.textView_PopupMessage_Title)).setText(title);
        ((TextView) view.findViewById(R.id.textView_PopupMessage_Message)).setText(message);
        view.findViewById(R.id.textView_PopupMessage_Button).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /*
        Fragment =============================================================================================
     */

    /**
     * Shows one section at a time: plans, a plan's days, a workout, the player, results, weight,
     * trophies, or one exercise (801).
     */
    public static class WorkoutFragment extends Fragment implements BmiAdapter.BmiListener, TrophyAdapter.TrophyListener {
        /**
         * The section ids are the values selectItem takes. Note that show handles SECTION_EXERCISE
         * and SECTION_PLAYER with the exercise layout and every other value with the list layout.
         */
        public static final int SECTION_PLANS = 0;
        public static final int SECTION_DAYS = 1;
        public static final int SECTION_WORKOUT = 2;
        public static final int SECTION_PLAYER = 3;
        public static final int SECTION_RESULTS = 4;
        public static final int SECTION_WEIGHT = 5;
        public static final int SECTION_TROPHIES = 6;
        public static final int SECTION_EXERCISE = 801;

        public static final String SELECT_EXERCISES_JOIN = "SELECT e.* FROM exercise e JOIN ";

        /**
         * Starts at 0, the plans section. It survives view recreation, and onCreateView shows it
         * again.
         */
        public int section;
        public FrameLayout frame;
        /**
         * The last dialog this fragment opened. selectItem dismisses it before switching sections.
         */
        public Dialog dialog;
        /**
         * Bound to the main looper, so tick and the other posted player steps run on the UI
         * thread. stopPlayer empties it.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public MediaPlayer mediaPlayer;
        public ImageButton fab;
        public ImageView animationImage;
        public TextView lowMemoryText;
        public TextView nameText;
        public TextView countdownText;
        public TextToSpeech textToSpeech;
        public ExerciseAdapter exerciseAdapter;

        /**
         * Set by PlanSelectionHandler. SECTION_DAYS, onDaySelected and finishWorkout read it, so
         * it must be set before any of them runs.
         */
        public PagerItem plan;
        /**
         * Set by onDaySelected. When true, finishWorkout saves the result but leaves the plan's
         * progress alone.
         */
        public boolean repeatDay;
        public int workoutId;
        public String workoutName;
        /**
         * duration and rest are the step lengths counted by tick, one count per 1000 ms, so they
         * are in seconds.
         */
        public int duration;
        public int rest;
        public Exercise[] exercises;
        /**
         * The player position: which exercise, whether its rest is running, and the seconds left
         * in the current step.
         */
        public int exerciseIndex;
        public boolean resting;
        public int remaining;
        /**
         * Seconds ticked across the whole session, rests included. It is reset only in startPlayer
         * and saved by finishWorkout.
         */
        public int elapsed;
        /**
         * Spoken countdown threshold, read from the pref_voice_countdown preference in
         * startPlayer.
         */
        public int voiceCountdown;
        /**
         * Wall-clock start, stored as the result's datetime and passed to the Fit session.
         */
        public long startMillis;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A fresh frame is made for each view creation. show fills it with the stored section.
            frame = new FrameLayout(inflater.getContext());
            selectItem(this, section);
            return frame;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Stops the countdown when the view goes, so tick does not keep touching views that
            // are gone.
            stopPlayer();
        }

        /**
         * Stops the countdown and releases the voice, which would otherwise leak its engine
         * connection.
         */
        public void stopPlayer() {
            // A null token removes every pending callback and message on the handler: tick and
            // anything else posted, such as the ReleasePlayerRunnable.
            handler.removeCallbacksAndMessages(null);
            if (textToSpeech != null) {
                textToSpeech.shutdown();
                // Nulled so a second stop does not shut the engine down twice, and startPlayer
                // creates a fresh one.
                textToSpeech = null;
            }
        }

        /**
         * All section changes go through here: it dismisses the open dialog, stops the player,
         * stores the section and rebuilds the frame. The frame must exist, so this runs only after
         * onCreateView.
         */
        public static void selectItem(WorkoutFragment fragment, int section) {
            if (fragment.dialog != null) {
                // The dismissed dialog stays referenced, so later calls dismiss it again, which
                // has no effect once it is gone.
                fragment.dialog.dismiss();
            }
            // Leaving the player stops its countdown and its voice.
            fragment.stopPlayer();
            fragment.section = section;
            fragment.show();
        }

        public SQLiteDatabase database() {
            // requireActivity throws while the fragment is not attached, so every query needs an
            // attached fragment.
            return ((MainActivity) requireActivity()).database;
        }

        public void show() {
            // The views are inflated anew on every show, so nameText, countdownText, fab and the
            // other view fields point at the current layout only after this call.
            frame.removeAllViews();
            LayoutInflater inflater = getLayoutInflater();
            if (section == SECTION_EXERCISE || section == SECTION_PLAYER) {
                View view = inflater.inflate(R.layout.section_exercise, frame, true);
                nameText = view.findViewById(R.id.textView_Exercise_Name);
                animationImage = view.findViewById(R.id.imageView_Exercise_Animation);
                lowMemoryText = view.findViewById(R.id.textView_Exercise_LowMemory);
                countdownText = view.findViewById(R.id.textView_Exercise_Countdown);
                fab = view.findViewById(R.id.fab);
                if (section == SECTION_EXERCISE) {
                    // The id must exist: an empty result makes [0] throw.
                    showExercise(readExercises("SELECT * FROM exercise WHERE exercise_id = ?", String.valueOf(selectedExerciseId))[0]);
                } else {
                    // The player uses the exercises loaded by loadWorkout, so a workout must have
                    // been loaded first.
                    startPlayer(view.findViewById(R.id.recyclerView_Exercise));
                }
                return;
            }
            View view = inflater.inflate(R.layout.section_list, frame, true);
            TextView title = view.findViewById(R.id.textView_Section_Title);
            RecyclerView list = view.findViewById(R.id.recyclerView_Section);
            Button button = view.findViewById(R.id.button_Section);
            // Linear by default; the trophies case swaps in a two-column grid.
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            switch (section) {
                case SECTION_PLANS:
                    title.setText(R.string.menu_Plans);
                    list.setAdapter(new PlansAdapter(false, gender, readPlans("", new String[0]), new PlanSelectionHandler(this)));
                    break;
                case SECTION_DAYS:
                    title.setText(plan.name);
                    // Uses the stored plan for the title and the days, plus every workout row from
                    // readWorkouts.
                    list.setAdapter(new DaysAdapter(false, null, plan, readWorkouts(), new DaySelectionHandler(this)));
                    break;
                case SECTION_WORKOUT:
                    title.setText(workoutName);
                    // Lists the exercises loaded by loadWorkout. Starting from here runs the
                    // player on them.
                    list.setAdapter(new WorkoutExerciseAdapter(exercises, new ExerciseListener(this)));
                    button.setVisibility(View.VISIBLE);
                    button.setText(R.string.generic_Start);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectItem(WorkoutFragment.this, SECTION_PLAYER);
                        }
                    });
                    break;
                case SECTION_RESULTS:
                    title.setText(R.string.menu_Results);
                    list.setAdapter(new WorkoutResultAdapter(readResults("", new String[0]), new ResultListener(this)));
                    break;
                case SECTION_WEIGHT:
                    title.setText(R.string.menu_Weight);
                    // useLbs picks the unit the list shows.
                    list.setAdapter(new BmiAdapter(readBmi(), useLbs(), this));
                    // Kept in a static field so code outside the fragment can reach the add button
                    // of the current weight section.
                    bmiManagerButton = button;
                    button.setVisibility(View.VISIBLE);
                    button.setText(R.string.generic_AddWeight);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBmiDialog();
                        }
                    });
                    break;
                case SECTION_TROPHIES:
                    title.setText(R.string.menu_Trophies);
                    list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    list.setAdapter(new TrophyAdapter(readTrophies(), this));
                    break;
            }
        }

        /*
            Data =============================================================================================
         */

        public PagerItem[] readPlans(String where, String[] args) {
            // where is pasted between the table and ORDER BY, so it must be empty or begin with
            // WHERE and use ? placeholders bound from args. For example, "WHERE my_plan_id = ?"
            // with {"3"} reads plan 3, and "" with no args reads all plans.
            ArrayList<PagerItem> items = new ArrayList<>();
            Cursor c = database().rawQuery("SELECT * FROM my_plan " + where + " ORDER BY my_plan_sort_order", args);
            while (c.moveToNext()) {
                PagerItem item = new PagerItem();
                item.planId = getIntColumn(c, "my_plan_id");
                item.name = c.getString(c.getColumnIndexOrThrow("my_plan_name"));
                item.description = c.getString(c.getColumnIndexOrThrow("my_plan_description"));
                item.level = getIntColumn(c, "my_plan_level");
                item.displayType = getIntColumn(c, "my_plan_status");
                item.totalDays = getIntColumn(c, "my_plan_days_total");
                item.daysDone = getIntColumn(c, "my_plan_result_days_completed");
                item.completedTimes = getIntColumn(c, "my_plan_result_times_completed");
                item.itemsPerDay = getIntColumn(c, "my_plan_workouts_per_day");
                item.femaleImage = R.drawable.plan_female;
                item.maleImage = R.drawable.plan_male;
                // A second query per plan reads its workout ids. The array is sized from the row
                // count and filled by cursor position, so items[k] is the plan's k-th workout in
                // sort order.
                Cursor list = database().rawQuery("SELECT workout_id FROM my_plan_workout_list WHERE my_plan_id = ? ORDER BY my_plan_workout_list_sort_order", new String[]{String.valueOf(item.planId)});
                item.items = new Plan.PlanItem[list.getCount()];
                while (list.moveToNext()) {
                    item.items[list.getPosition()] = new Plan.PlanItem();
                    item.items[list.getPosition()].id = getIntColumn(list, "workout_id");
                }
                list.close();
                items.add(item);
            }
            c.close();
            // The plans come back in my_plan_sort_order.
            return items.toArray(new PagerItem[0]);
        }

        public Plan[] readWorkouts() {
            // Every workout is read with no ORDER BY, so the array follows the order SQLite
            // returns.
            Cursor c = database().rawQuery("SELECT my_workout_id, my_workout_name, my_workout_description FROM my_workout", null);
            // Sized from the count and filled by cursor position, so no slot is left null.
            Plan[] workouts = new Plan[c.getCount()];
            while (c.moveToNext()) {
                Plan workout = new Plan();
                workout.id = getIntColumn(c, "my_workout_id");
                workout.name = c.getString(c.getColumnIndexOrThrow("my_workout_name"));
                workout.subtitle = c.getString(c.getColumnIndexOrThrow("my_workout_description"));
                workouts[c.getPosition()] = workout;
            }
            c.close();
            return workouts;
        }

        /**
         * The args are bound to the ? marks in sql. Any query returning the exercise columns
         * works, such as SELECT_EXERCISES_JOIN followed by a list table and its filter.
         */
        public Exercise[] readExercises(String sql, String... args) {
            Cursor c = database().rawQuery(sql, args);
            Exercise[] items = new Exercise[c.getCount()];
            while (c.moveToNext()) {
                Exercise exercise = new Exercise();
                exercise.id = getIntColumn(c, "exercise_id");
                // The display name comes from the string resource named "exercise_name_" plus the
                // id, so id 12 reads exercise_name_12. If that resource is missing, getIdentifier
                // returns 0 and getString throws Resources.NotFoundException.
                exercise.name = getString(getResources().getIdentifier("exercise_name_" + exercise.id, "string", requireActivity().getPackageName()));
                exercise.title = exercise.name;
                exercise.url = c.getString(c.getColumnIndexOrThrow("exercise_url"));
                exercise.image1Name = c.getString(c.getColumnIndexOrThrow("exercise_image_1_name"));
                exercise.image2Name = c.getString(c.getColumnIndexOrThrow("exercise_image_2_name"));
                exercise.animationName = c.getString(c.getColumnIndexOrThrow("exercise_animation_name"));
                // The animation name with ".gif" added: an animation named X gives "X.gif".
                exercise.thumbnail = exercise.animationName + ".gif";
                exercise.flipHorizontal = getIntColumn(c, "exercise_flip_horizontal");
                items[c.getPosition()] = exercise;
            }
            c.close();
            return items;
        }

        public WorkoutResult[] readResults(String where, String[] args) {
            // Built like readPlans, but ordered newest first.
            Cursor c = database().rawQuery("SELECT * FROM workout_result " + where + " ORDER BY workout_result_datetime DESC", args);
            WorkoutResult[] results = new WorkoutResult[c.getCount()];
            while (c.moveToNext()) {
                WorkoutResult result = new WorkoutResult();
                // workoutId holds the result row's own id; ResultListener later uses it as the key
                // to delete, list or share that result.
                result.workoutId = getIntColumn(c, "workout_result_id");
                result.name = c.getString(c.getColumnIndexOrThrow("workout_result_name"));
                // The start time in milliseconds, as finishWorkout stores it.
                result.timestamp = c.getLong(c.getColumnIndexOrThrow("workout_result_datetime"));
                // The seconds counted by elapsed; the share text formats them as minutes and
                // seconds.
                result.durationSeconds = getIntColumn(c, "workout_result_duration");
                result.notes = c.getString(c.getColumnIndexOrThrow("workout_result_notes"));
                results[c.getPosition()] = result;
            }
            c.close();
            return results;
        }

        public WeightEntry[] readBmi() {
            // Newest first; each row becomes one WeightEntry with the time as a long and the two
            // weights from getIntColumn.
            Cursor c = database().rawQuery("SELECT * FROM bmi ORDER BY bmi_datetime DESC", null);
            WeightEntry[] entries = new WeightEntry[c.getCount()];
            while (c.moveToNext()) {
                entries[c.getPosition()] = new WeightEntry(c.getLong(c.getColumnIndexOrThrow("bmi_datetime")), getIntColumn(c, "bmi_pounds"), getIntColumn(c, "bmi_kilograms"));
            }
            c.close();
            return entries;
        }

        /**
         * Each trophy is unlocked by a count of saved results.
         */
        public Trophy[] readTrophies() {
            // All result rows are counted, whatever their workout or plan.
            long count = DatabaseUtils.queryNumEntries(database(), "workout_result");
            int[] needed = {1, 5, 10, 25};
            int[] titles = {R.string.trophy_title_1, R.string.trophy_title_5, R.string.trophy_title_10, R.string.trophy_title_25};
            int[] images = {R.drawable.trophy_01, R.drawable.trophy_02, R.drawable.trophy_03, R.drawable.trophy_04};
            Trophy[] trophies = new Trophy[needed.length];
            for (int i = 0; i < needed.length; i++) {
                // A trophy is unlocked when the count reaches its threshold: with 7 results, the 1
                // and 5 trophies are unlocked and the 10 and 25 trophies are not.
                trophies[i] = new Trophy(getString(titles[i]), needed[i], count >= needed[i], images[i]);
            }
            return trophies;
        }

        /**
         * Only a default locale whose country is US gives pounds. Any other country, en_GB for
         * example, gives kilograms.
         */
        public static boolean useLbs() {
            return Locale.getDefault().getCountry().equals("US");
        }

        /*
            Actions ==========================================================================================
         */

        /**
         * Reads a workout's name, times and exercises for the information section and the player.
         */
        public void loadWorkout(int id) {
            // workoutId is set first, so finishWorkout stores the workout that was actually
            // loaded.
            workoutId = id;
            Cursor c = database().rawQuery("SELECT * FROM my_workout WHERE my_workout_id = ?", new String[]{String.valueOf(id)});
            // moveToFirst is not checked, so the id must exist or the reads that follow fail.
            c.moveToFirst();
            workoutName = c.getString(c.getColumnIndexOrThrow("my_workout_name"));
            duration = getIntColumn(c, "my_workout_duration");
            rest = getIntColumn(c, "my_workout_rest");
            c.close();
            // Exercises follow the workout's list sort order, and the player plays them in that
            // order.
            exercises = readExercises(SELECT_EXERCISES_JOIN + "my_workout_exercise_list l ON l.exercise_id = e.exercise_id WHERE l.my_workout_id = ? ORDER BY l.my_workout_exercise_list_sort_order", String.valueOf(id));
        }

        /**
         * The clicked view decides the action: the search buttons of the information list and of
         * the popup open the exercise's url, and any other view opens the single-exercise section.
         */
        public void onExerciseClick(View v, int exerciseId) {
            if (v.getId() == R.id.imageButton_WorkoutInformationExerciseItem_Search || v.getId() == R.id.imageButton_PopupWorkoutInformationExerciseItem_Search) {
                // Same [0] rule as in show: the id must match a row.
                Exercise exercise = readExercises("SELECT * FROM exercise WHERE exercise_id = ?", String.valueOf(exerciseId))[0];
                // Opens the url stored for the exercise in whatever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(exercise.url)));
            } else {
                selectedExerciseId = exerciseId;
                selectItem(this, SECTION_EXERCISE);
            }
        }

        public void showExercise(Exercise exercise) {
            nameText.setText(exercise.name);
            // A scale of -1 mirrors the animation when the flag equals 1. Comparing through equals
            // leaves a null flag unmirrored.
            animationImage.setScaleX(Integer.valueOf(1).equals(exercise.flipHorizontal) ? -1 : 1);
            // runOnUiThread runs the action at once when already on the main thread, as it is
            // here.
            requireActivity().runOnUiThread(new LoadImageRunnable(new ExerciseImages(this, exercise.animationName, exercise.thumbnail, exercise.image1Name)));
        }

        public void showBmiDialog() {
            final EditText input = new EditText(getActivity());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            final boolean lbs = useLbs();
            // The edit flag and the time are copied before the flag is cleared, so the OK handler
            // still sees the values from when the dialog opened.
            final boolean edit = isBmiEdit;
            final Long time = selectedBmiTime;
            isBmiEdit = false;
            if (edit) {
                // An edit prefills the stored weight in the unit the user sees.
                input.setText(String.valueOf(lbs ? selectedBmiPounds : selectedBmiKilograms));
            }
            dialog = new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.generic_Weight)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Empty input saves nothing; the positive button still closes the
                            // dialog.
                            if (input.length() == 0) {
                                return;
                            }
                            int value = Integer.parseInt(input.getText().toString());
                            // Both units are stored; the other one is converted.
                            ContentValues values = new ContentValues();
                            // Both units are stored from one number. 80 entered as kilograms gives
                            // 80 / 0.4536 = 176.4, rounded to 176 pounds. 176 entered as pounds
                            // gives 176 × 0.4536 = 79.8, rounded to 80 kilograms.
                            values.put("bmi_pounds", lbs ? value : Math.round(value / 0.4536f));
                            values.put("bmi_kilograms", lbs ? Math.round(value * 0.4536f) : value);
                            if (edit) {
                                // The edited row is matched by the time captured when the dialog
                                // opened.
                                database().update("bmi", values, "bmi_datetime = ?", new String[]{String.valueOf(time)});
                            } else {
                                // A new row is keyed by the current time in milliseconds.
                                values.put("bmi_datetime", System.currentTimeMillis());
                                database().insert("bmi", null, values);
                            }
                            // The weight section is rebuilt so the list shows the saved value.
                            selectItem(WorkoutFragment.this, SECTION_WEIGHT);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        /**
         * Unlocked trophies show the unlocked text; locked ones show the locked text with the
         * number of workouts needed.
         */
        @Override
        public void onTrophyClick(Trophy trophy) {
            ((MainActivity) requireActivity()).showMessageDialog(trophy.title,
                    trophy.unlocked ? getString(R.string.trophy_Unlocked) : getString(R.string.trophy_Locked, trophy.workoutsNeeded));
        }

        /*
            Player ===========================================================================================
         */

        public void startPlayer(RecyclerView list) {
            // The adapter is built over the exercises loaded by loadWorkout and later highlights
            // the current one.
            exerciseAdapter = new ExerciseAdapter(exercises);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(exerciseAdapter);
            // The init listener is empty, so no step waits for the speech engine to be ready.
            textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
            // The preference is stored as a string and parsed here, with "3" when it is unset.
            voiceCountdown = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("pref_voice_countdown", "3"));
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextStep();
                }
            });
            // Resets the session clock, the tick count and the position, so each player run starts
            // from the first exercise.
            startMillis = System.currentTimeMillis();
            elapsed = 0;
            exerciseIndex = 0;
            resting = false;
            startStep();
        }

        /**
         * Begins the current step. A rest shows the rest label for rest seconds, and an exercise
         * shows its name and animation for duration seconds. The first tick comes 1000 ms later.
         */
        public void startStep() {
            remaining = resting ? rest : duration;
            if (resting) {
                nameText.setText(R.string.generic_Rest);
            } else {
                showExercise(exercises[exerciseIndex]);
            }
            // During a rest the highlight stays on the exercise just done, because exerciseIndex
            // advances only when the rest ends.
            exerciseAdapter.selectedPosition = exerciseIndex;
            exerciseAdapter.notifyDataSetChanged();
            countdownText.setText(String.valueOf(remaining));
            handler.postDelayed(tick, 1000);
        }

        /**
         * Counts one second per run. With voiceCountdown 3 and a 30 s step, it speaks 3, 2 and 1
         * but not 0. QUEUE_FLUSH cuts off any number still being spoken.
         */
        public final Runnable tick = new Runnable() {
            @Override
            public void run() {
                remaining--;
                elapsed++;
                countdownText.setText(String.valueOf(remaining));
                if (remaining > 0 && remaining <= voiceCountdown) {
                    textToSpeech.speak(String.valueOf(remaining), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                // It reposts itself only while time remains. At 0 it stops counting, plays the
                // beep and hands the fragment to a ReleasePlayerRunnable after 500 ms.
                if (remaining > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    // MediaPlayer.create returns null when it fails, hence the check before start.
                    mediaPlayer = MediaPlayer.create(getActivity(), R.raw.beep);
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    handler.postDelayed(new ReleasePlayerRunnable(WorkoutFragment.this), 500);
                }
            }
        };

        /**
         * The fab moves on: from an exercise to its rest, from a rest to the next exercise, and
         * after the last exercise to the end.
         */
        public void nextStep() {
            // Clears the pending tick first, so the old countdown does not keep running over the
            // new step's remaining time.
            handler.removeCallbacksAndMessages(null);
            // Only an exercise step on the last index finishes the workout, so no rest follows the
            // last exercise.
            if (!resting && exerciseIndex == exercises.length - 1) {
                finishWorkout();
                return;
            }
            // With 3 exercises and rest 10 the steps go exercise 0, rest, exercise 1, rest,
            // exercise 2, then finish. With rest 0 the rests are skipped: 0, 1, 2, finish.
            if (resting || rest == 0) {
                resting = false;
                exerciseIndex++;
            } else {
                resting = true;
            }
            startStep();
        }

        /**
         * Saves the result with its exercises and moves the plan on by a day, unless a finished
         * day was repeated; the plan's last day completes it and starts its days over.
         */
        public void finishWorkout() {
            // The end time goes only to the Fit session. The result row stores the start time and
            // the ticked seconds.
            long endMillis = System.currentTimeMillis();
            SQLiteDatabase db = database();
            ContentValues result = new ContentValues();
            result.put("workout_result_datetime", startMillis);
            result.put("workout_result_name", workoutName);
            result.put("workout_result_duration", elapsed);
            result.put("workout_result_notes", "");
            result.put("my_workout_id", workoutId);
            // The new row id becomes the parent key of the exercise rows below.
            // SQLiteDatabase.insert returns -1 on failure.
            long resultId = db.insert("workout_result", null, result);
            for (int i = 0; i < exercises.length; i++) {
                ContentValues item = new ContentValues();
                item.put("workout_result_id", resultId);
                item.put("exercise_id", exercises[i].id);
                // The exercise sort order starts at 1 and follows the played order.
                item.put("workout_result_exercise_list_sort_order", i + 1);
                db.insert("workout_result_exercise_list", null, item);
            }
            if (!repeatDay) {
                ContentValues values = new ContentValues();
                // Worked example with totalDays 30: 29 days done plus this one makes 30, so the
                // count wraps to 0 and completedTimes goes from 0 to 1. The counts come from plan
                // as read when it was picked.
                int daysDone = plan.daysDone + 1;
                int completedTimes = plan.completedTimes;
                if (daysDone == plan.totalDays) {
                    daysDone = 0;
                    completedTimes++;
                }
                values.put("my_plan_result_days_completed", daysDone);
                values.put("my_plan_result_times_completed", completedTimes);
                // Status 3 once the plan has been completed at least once, and 2 otherwise.
                values.put("my_plan_status", completedTimes > 0 ? 3 : 2);
                db.update("my_plan", values, "my_plan_id = ?", new String[]{String.valueOf(plan.planId)});
            }
            ((MainActivity) requireActivity()).onWorkoutFinished(workoutName, startMillis, endMillis);
            // The results section then shows the new result at the top, since it reads newest
            // first.
            selectItem(this, SECTION_RESULTS);
        }

        /*
            Listeners ========================================================================================
         */

        public static class PlanSelectionHandler implements PlansAdapter.PlanListener {
            public final WorkoutFragment fragment;

            public PlanSelectionHandler(WorkoutFragment fragment) {
                this.fragment = fragment;
            }

            /**
             * The plan is read again by id, so its counts are current. A long press only shows its
             * description and progress. A normal press stores the plan and opens its days.
             */
            public void onPlanSelected(View v, int planId, boolean longPress) {
                PagerItem plan = fragment.readPlans("WHERE my_plan_id = ?", new String[]{String.valueOf(planId)})[0];
                if (longPress) {
                    ((MainActivity) fragment.requireActivity()).showMessageDialog(plan.name,
                            fragment.getString(R.string.MyPlan_Information, plan.description, plan.totalDays, plan.daysDone));
                } else {
                    fragment.plan = plan;
                    selectItem(fragment, SECTION_DAYS);
                }
            }
        }

        public static class DaySelectionHandler implements DaysAdapter.DayListener {
            public final WorkoutFragment fragment;

            public DaySelectionHandler(WorkoutFragment fragment) {
                this.fragment = fragment;
            }

            /**
             * The next day opens its workout information; a finished day (repeat) shows its
             * exercises in a popup, from which it can be done again.
             */
            public void onDaySelected(View v, int planId, boolean repeat, int day, String label) {
                // The day's first workout is loaded on both paths, so the workout section and the
                // popup both have its exercises.
                fragment.repeatDay = repeat;
                // Each day takes itemsPerDay entries, so day 3 with 2 per day reads items[4], the
                // first workout of day 3.
                fragment.loadWorkout(fragment.plan.items[(day - 1) * fragment.plan.itemsPerDay].id);
                if (!repeat) {
                    selectItem(fragment, SECTION_WORKOUT);
                    return;
                }
                RecyclerView list = new RecyclerView(fragment.requireActivity());
                list.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                // The popup list gets downloadDir, and its rows route clicks to onExerciseClick.
                list.setAdapter(new PopupExerciseAdapter(fragment.exercises, downloadDir, new ExerciseSelectionHandler(fragment)));
                fragment.dialog = new AlertDialog.Builder(fragment.requireActivity())
                        .setTitle(fragment.getString(R.string.generic_Day) + " " + day)
                        .setMessage(label)
                        .setView(list)
                        .setPositiveButton(R.string.generic_Start, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // repeatDay is already true here, so finishing this run does not
                                // move the plan on.
                                selectItem(fragment, SECTION_PLAYER);
                            }
                        })
                        .show();
            }

            public static class ExerciseSelectionHandler implements PopupExerciseAdapter.PopupItemListener {
                public final WorkoutFragment fragment;

                public ExerciseSelectionHandler(WorkoutFragment fragment) {
                    this.fragment = fragment;
                }

                /**
                 * The row number is dropped; only the clicked view and the exercise id are passed
                 * on.
                 */
                public void onExerciseSelected(View v, int row, int exerciseId) {
                    fragment.onExerciseClick(v, exerciseId);
                }
            }
        }

        public static class ExerciseListener implements WorkoutExerciseAdapter.WorkoutExerciseListener {
            public final WorkoutFragment fragment;

            public ExerciseListener(WorkoutFragment fragment) {
                this.fragment = fragment;
            }

            /**
             * Passes the clicked view on, so onExerciseClick can tell a search button from the row
             * itself.
             */
            public void onItemClick(View v, int position, int exerciseId) {
                fragment.onExerciseClick(v, exerciseId);
            }
        }

        /**
         * Tells the delete, information and share buttons of a result apart by the clicked view.
         */
        public static class ResultListener implements WorkoutResultAdapter.WorkoutResultListener {
            /**
             * The id given to onItemClick is the result row id, taken from
             * WorkoutResult.workoutId.
             */
            public final WorkoutFragment fragment;

            public ResultListener(WorkoutFragment fragment) {
                this.fragment = fragment;
            }

            public void onItemClick(View v, int workoutId) {
                String[] args = {String.valueOf(workoutId)};
                if (v.getId() == R.id.imageButton_WorkoutResultItem_Delete) {
                    // The exercise rows are deleted before their parent result, then the list is
                    // rebuilt.
                    fragment.database().delete("workout_result_exercise_list", "workout_result_id = ?", args);
                    fragment.database().delete("workout_result", "workout_result_id = ?", args);
                    selectItem(fragment, SECTION_RESULTS);
                } else if (v.getId() == R.id.imageButton_WorkoutResultItem_Information) {
                    RecyclerView list = new RecyclerView(fragment.requireActivity());
                    list.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                    // The popup lists the result's exercises in their saved order.
                    list.setAdapter(new WorkoutResultExerciseAdapter(fragment.readExercises(SELECT_EXERCISES_JOIN + "workout_result_exercise_list l ON l.exercise_id = e.exercise_id WHERE l.workout_result_id = ? ORDER BY l.workout_result_exercise_list_sort_order", args), new ResultExerciseListener(fragment)));
                    fragment.dialog = new AlertDialog.Builder(fragment.requireActivity()).setView(list).show();
                } else {
                    WorkoutResult result = fragment.readResults("WHERE workout_result_id = ?", args)[0];
                    // Seconds become mm:ss, so 125 gives "02:05". Locale.US keeps the digits ASCII
                    // whatever the device language.
                    String time = String.format(Locale.US, "%02d:%02d", result.durationSeconds / 60, result.durationSeconds % 60);
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.WorkoutResult_ShareText, result.name, time));
                    fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.generic_Share)));
                }
            }
        }

        /**
         * Holds only the fragment.
         */
        public static class ResultExerciseListener implements WorkoutResultExerciseAdapter.WorkoutResultExerciseListener {
            public final WorkoutFragment fragment;

            public ResultExerciseListener(WorkoutFragment fragment) {
                this.fragment = fragment;
            }
        }

        /**
         * What LoadImageRunnable loads: the raw animation, else the downloaded thumbnail, else the
         * drawable.
         */
        public static class ExerciseImages {
            /**
             * Immutable bundle of the fragment and the three image names, built in showExercise
             * and run through LoadImageRunnable.
             */
            public final WorkoutFragment workoutFragment;
            public final String animationName;
            public final String thumbnail;
            public final String image1Name;

            public ExerciseImages(WorkoutFragment workoutFragment, String animationName, String thumbnail, String image1Name) {
                this.workoutFragment = workoutFragment;
                this.animationName = animationName;
                this.thumbnail = thumbnail;
                this.image1Name = image1Name;
            }
        }
    }
}
