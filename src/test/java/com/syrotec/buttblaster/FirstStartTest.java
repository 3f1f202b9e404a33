/*
 * Drives MainActivity's first-launch dialogs: the terms dialog, the gender picker that follows
 * acceptance, closing on decline, and the offer dialogs chosen by stored selection values. Each
 * test changes the stored preferences and calls start(). It then clicks dialog buttons and idles
 * the main looper so posted handlers run. Last, it checks preferences, static fields, toasts and
 * started intents.
 */
package com.syrotec.buttblaster;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends AppTestBase {
    private Dialog firstStart(boolean genderKnown) {
        // The base class stored acceptance, so removing it before start() makes the terms dialog
        // appear.
        preferences.edit().remove("userAcceptedTermsAndPrivacy").commit();
        if (!genderKnown) {
            preferences.edit().remove("pref_general_gender").commit();
        }
        start();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        return terms;
    }

    @Test
    public void acceptStoresTheTermsAndAsksForTheGender() {
        Dialog terms = firstStart(false);
        terms.findViewById(R.id.button_PopupTerms_Accept).performClick();
        idle();
        assertTrue(preferences.getBoolean("userAcceptedTermsAndPrivacy", false));
        assertFalse(terms.isShowing());
        AlertDialog genderDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks position 1, the second list entry, which the assertions expect to store "m".
        genderDialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("m", preferences.getString("pref_general_gender", null));
        assertEquals("m", MainActivity.gender);
        // The choice also reaches the plans list adapter, without a restart.
        assertEquals("m", ((PlansAdapter) list().getAdapter()).gender);
    }

    @Test
    public void declineClosesTheApp() {
        firstStart(false).findViewById(R.id.button_PopupTerms_Decline).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.tspp_popup_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTermsOnceAcceptedAndNoGenderDialogWhenStored() {
        start();
        // With acceptance stored, no dialog opens at all.
        assertNull(ShadowDialog.getLatestDialog());
        Dialog terms = firstStart(true);
        terms.findViewById(R.id.button_PopupTerms_Accept).performClick();
        idle();
        // The terms dialog is still the latest one, so with a stored gender no picker opened after
        // accepting.
        assertSame(terms, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDeclinedOfferMakesWayForTheNext() {
        // With both offers at 0, declining the first stores 2, and the second start then shows the
        // second offer.
        preferences.edit().putInt("get7MinuteHomeWorkouts_userSelection", 0).putInt("get30DayFitChallenges_userSelection", 0).commit();
        start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, preferences.getInt("get7MinuteHomeWorkouts_userSelection", 0));
        // A second start in the same test builds a new activity that reads the updated selections.
        start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, preferences.getInt("get30DayFitChallenges_userSelection", 0));
        // The accepted offer opens its link through an ACTION_VIEW intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.offer_FitChallenges_Link), intent.getDataString());
    }
}
