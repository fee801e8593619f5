/*
 * Tests the premium purchase dialog by driving MainActivity under Robolectric: open launches the
 * activity, clicks its premium button and runs the main looper so the fragment tagged "premium" is
 * shown, then each test reads the dialog's views or window. The price text comes from the system
 * property "appstore.premium.price", which close clears. A Recorder on the app's bus counts buy
 * events. close tears down the controller that open assigns, so every test calls open.
 */
package com.ralsarex.coachboardvolleyball.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.app.App;
import com.ralsarex.coachboardvolleyball.app.MainActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import events.BuyPremiumClickedEvent;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumDialogFragmentTest {

    public static class Recorder {
        int clicks;

        @Subscribe
        public void on(BuyPremiumClickedEvent event) {
            clicks++;
        }
    }

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Clearing the property keeps one test's price from reaching the next.
        System.clearProperty("appstore.premium.price");
        controller.pause().stop().destroy();
    }

    /** Opens the dialog with the launcher activity's button. */
    private BuyPremiumDialogFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btnPremium).performClick();
        // Running the looper commits the pending fragment transaction; without it
        // findFragmentByTag would not yet see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (BuyPremiumDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("premium");
    }

    private String text(BuyPremiumDialogFragment dialog, int id) {
        // The views are looked up in the dialog's window, not the activity's.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePriceFromTheStoreAlsoWhenRecreated() {
        // Set before open so the dialog reads this price when it builds its header.
        System.setProperty("appstore.premium.price", "3,49 €");
        BuyPremiumDialogFragment dialog = open();

        assertEquals("Go premium for 3,49 €", text(dialog, R.id.tv_premium_header2));
        assertEquals(dialog.getString(R.string.premium_feature_animated_plays), text(dialog, R.id.premium_animated_plays));

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog as a new instance, so it is looked up again and must rebuild the header from the
        // price.
        controller.recreate();
        dialog = (BuyPremiumDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("premium");
        assertEquals("Go premium for 3,49 €", text(dialog, R.id.tv_premium_header2));
    }

    @Test
    public void buyPostsOnceAndCloses() {
        Recorder recorder = new Recorder();
        App.getBus().register(recorder);
        BuyPremiumDialogFragment dialog = open();

        // The second click comes before the looper runs, so the dialog must ignore it and post
        // only once.
        dialog.getDialog().findViewById(R.id.btn_buy_premium).performClick();
        dialog.getDialog().findViewById(R.id.btn_buy_premium).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.clicks);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("premium"));
    }

    @Test
    public void fullWidthOnAPhone() {
        // The default configuration is a phone, where the dialog window fills the width.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT,
                open().getDialog().getWindow().getAttributes().width);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void fixedWidthOnATablet() {
        BuyPremiumDialogFragment dialog = open();
        // The sw600dp qualifier selects tablet resources, where the width is this dimension rather
        // than MATCH_PARENT.
        assertEquals(dialog.getResources().getDimensionPixelSize(R.dimen.base_dialog_width),
                dialog.getDialog().getWindow().getAttributes().width);
    }
}
