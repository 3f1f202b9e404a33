/*
 * Covers purchases and ads. Tapping the remove-ads area or buying from the coffee dialog asks for
 * a purchase of one SKU. A purchase reported through BillingClient is settled on the next start or
 * resume: remove-ads is acknowledged and kept, while coffee is consumed and thanked for once. Ads
 * are shown and replaced when a workout ends. startRecording swaps in a BillingClient subclass
 * that notes each requested SKU in asked and still passes the call on. MainActivity's static
 * fields carry state across starts, so some tests clear them first.
 */
package com.syrotec.buttblaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.ConsumePurchaseListener;
import app.listeners.InterstitialAdLoadCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchasesAndAdsTest extends AppTestBase {
    /**
     * Holds the SKUs passed to launchPurchase, in order. JUnit makes a new instance for each test,
     * so the list starts empty every time.
     */
    private final List<String> asked = new ArrayList<>();

    /** Starts the app with a billing client that notes each purchase it is asked for. */
    private void startRecording() {
        start();
        // Reuses the old client's listener so that purchase results still reach the activity. This
        // must come after start(), which creates the client being replaced.
        activity.billingClient = new BillingClient(activity, activity.billingClient.listener) {
            @Override
            public void launchPurchase(Activity a, String sku) {
                asked.add(sku);
                super.launchPurchase(a, sku);
            }
        };
    }

    /**
     * Runs a real pause and then resume through Instrumentation, and drains the main looper.
     * Reported purchases are settled at this point.
     */
    private void resume() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    @Test
    public void removeAdsIsOwnedOnlyOnceBought() {
        startRecording();
        MainActivity.adRemoveBackground.performClick();
        assertEquals(Arrays.asList("remove_ads_00"), asked);
        // Asking for a purchase is not owning it: nothing is owned, the flag stays false and the
        // ad area stays visible until a purchase is reported.
        assertTrue(BillingClient.owned.isEmpty());
        assertFalse(preferences.getBoolean("iapInventory_RemoveAds_Owns", false));
        assertEquals(View.VISIBLE, MainActivity.rootLayout.getVisibility());

        BillingClient.reportPurchase("remove_ads_00");
        // Cleared before restarting so that the null check below shows that owning remove-ads
        // stops a new interstitial from loading, rather than catching one left from the first
        // start.
        MainActivity.interstitialAd = null;
        start();
        assertTrue(preferences.getBoolean("iapInventory_RemoveAds_Owns", false));
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
        assertEquals(View.GONE, MainActivity.rootLayout.getVisibility());
        assertNull(MainActivity.interstitialAd);
    }

    @Test
    public void coffeeDialogBuysTheChosenSizeOrClearsIt() {
        // Cleared because the field is static and may hold a size from an earlier test. Opening
        // the dialog then sets the size checked below.
        MainActivity.coffeeSku = null;
        startRecording();
        shadowOf(activity).clickMenuItem(R.id.action_coffee);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("buy_developer_a_coffee_03", MainActivity.coffeeSku);
        // With no price known, the description is the button label, a space, and then the
        // unknown-price text.
        assertEquals(activity.getString(R.string.prompt_coffee_Button_Positive) + " " + activity.getString(R.string.price_Unknown),
                ((TextView) dialog.findViewById(R.id.textView_PopupCoffee_Description)).getText().toString());
        dialog.findViewById(R.id.textView_PopupCoffee_Buy).performClick();
        assertEquals(Arrays.asList("buy_developer_a_coffee_03"), asked);
        assertFalse(dialog.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_coffee);
        // Cancel clears the chosen SKU and launches nothing, so asked still holds only the first
        // purchase.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textView_PopupCoffee_Cancel).performClick();
        assertNull(MainActivity.coffeeSku);
        assertEquals(1, asked.size());
    }

    @Test
    public void consumedPurchasesThankOnceOrDropOwnership() {
        start();
        BillingClient.reportPurchase("buy_developer_a_coffee_03");
        resume();
        // Coffee is consumed rather than kept, so nothing is owned after the resume. The thank-you
        // toast is shown without a toastCoffeeThankyou preference being stored.
        assertTrue(BillingClient.owned.isEmpty());
        assertEquals(activity.getString(R.string.prompt_coffee_Thankyou), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.contains("toastCoffeeThankyou"));
        // The second resume must show no toast, which proves the thank-you belongs to settling the
        // purchase and not to every resume.
        ShadowToast.reset();
        resume();
        assertEquals(0, ShadowToast.shownToastCount());

        preferences.edit().putBoolean("iapInventory_RemoveAds_Owns", true).commit();
        // Drives the consume listener for a remove-ads purchase directly. Afterwards the owned
        // flag must be removed from preferences entirely, not just set to false.
        new ConsumePurchaseListener(activity, new Purchase("remove_ads_00")).a(new c2.e_2(0), "token");
        assertFalse(preferences.contains("iapInventory_RemoveAds_Owns"));
    }

    @Test
    public void adsShowAtAWorkoutsEndAndLoadTheNext() {
        start();
        assertEquals(View.VISIBLE, MainActivity.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.adRemoveBackground.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.logoImage.getVisibility());
        c4.a_2 interstitial = MainActivity.interstitialAd;
        assertNotNull(interstitial);
        // Finishing a workout uses up the held interstitial and loads a new one in its place, so
        // the field is non-null but holds a different object.
        activity.onWorkoutFinished("Workout", 0, 1000);
        assertNotNull(MainActivity.interstitialAd);
        assertNotSame(interstitial, MainActivity.interstitialAd);

        // With no interstitial held after a failed load, the rewarded ad is shown instead.
        i4.a_2 rewarded = MainActivity.rewardedAd;
        new InterstitialAdLoadCallback(activity).a(new u3.j_2(3, "No fill"));
        assertNull(MainActivity.interstitialAd);
        activity.onWorkoutFinished("Workout", 0, 1000);
        assertNotNull(MainActivity.rewardedAd);
        // A new rewarded ad object replaces the one that was used.
        assertNotSame(rewarded, MainActivity.rewardedAd);
    }
}
