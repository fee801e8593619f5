/*
 * Tests the board settings panel of MainActivity: each click on a colour, board mode, player style
 * or player size control should store an int in Prefs, post one matching event on the app's bus
 * and update which view is selected and how dimmed the others are. A Recorder, registered before
 * every test, turns events into strings in arrival order so a whole sequence is checked with one
 * toString comparison. One test also destroys the activity and relaunches it to check that stored
 * choices are restored and that restoring posts nothing.
 */
package com.ralsarex.coachboardvolleyball.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.app.App;
import com.ralsarex.coachboardvolleyball.app.MainActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import events.BoardColorChangedEvent;
import events.BoardModeChangedEvent;
import events.PlayerSizeChangedEvent;
import events.PlayerStyleChangedEvent;
import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BoardSettingsFragmentTest {

    /**
     * Array order gives the index that selection reports; it is not always the stored value, e.g.
     * White is index 0 but is stored as 1.
     */
    private static final int[] COLORS = {R.id.ivBoardColorOptionWhite, R.id.ivBoardColorOptionGray,
            R.id.ivBoardColorOptionGreen};
    private static final int[] MODES = {R.id.ivBoardBackgroundFull, R.id.ivBoardBackgroundHalf,
            R.id.ivBoardBackgroundOuterLinesOnly, R.id.ivBoardBackgroundEmpty};
    /**
     * Styles are read through these image views, while the tests click the matching rlPLayerMode
     * containers with the same digit.
     */
    private static final int[] STYLES = {R.id.ivPlayer0Image, R.id.ivPlayer1Image, R.id.ivPlayer2Image,
            R.id.ivPlayer3Image};

    public static class Recorder {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(BoardColorChangedEvent event) {
            events.add("color " + event.getBoardColor());
        }

        @Subscribe
        public void on(BoardModeChangedEvent event) {
            events.add("mode " + event.getBoardMode());
        }

        @Subscribe
        public void on(PlayerStyleChangedEvent event) {
            events.add("style " + event.getPlayerStyle());
        }

        @Subscribe
        public void on(PlayerSizeChangedEvent event) {
            events.add("size " + event.getPlayerSize());
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty event
     * list.
     */
    private final Recorder recorder = new Recorder();
    private ActivityController<MainActivity> controller;

    @Before
    public void subscribe() {
        // Registered before launch, so any event posted while the activity starts would be
        // recorded; the single-event assertions show launching posts none.
        App.getBus().register(recorder);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** ButterKnife drops clicks until the main looper has run, so each click lets it run. */
    private void click(View view) {
        view.performClick();
        // Each click is followed by idle so its handler has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Which of the views is selected, with its alpha, and the others' alpha: "2 of 4 at 1.0, others 0.4". */
    private static String selection(MainActivity activity, int[] ids) {
        String selected = "";
        String others = "";
        for (int i = 0; i < ids.length; i++) {
            View view = activity.findViewById(ids[i]);
            if (view.isSelected()) {
                // The trailing space lets "| " follow directly: with index 2 selected and three
                // others dimmed the result is "2 at 1.0 | 0.4 0.4 0.4".
                selected += i + " at " + view.getAlpha() + " ";
            } else {
                others += view.getAlpha() + " ";
            }
        }
        // With nothing selected the string starts with "| "; with several selected they appear in
        // array order.
        return selected + "| " + others.trim();
    }

    private static int drawableOf(MainActivity activity, int id) {
        // getCreatedFromResId gives the resource the thumbnail was loaded from, which shows which
        // colour variant of a field image is displayed.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithStoredChoicesAndKeepsThemOnReopening() {
        MainActivity activity = launch();
        // Default choices: the third colour is selected; unselected colours stay at full alpha,
        // while unselected modes and styles drop to 0.4.
        assertEquals("2 at 1.0 | 1.0 1.0", selection(activity, COLORS));
        assertEquals("0 at 1.0 | 0.4 0.4 0.4", selection(activity, MODES));
        assertEquals("0 at 1.0 | 0.4 0.4 0.4", selection(activity, STYLES));
        // The half-field thumbnail is drawn in the green variant that matches the default colour.
        assertEquals(R.drawable.field_half_green, drawableOf(activity, R.id.ivBoardBackgroundHalf));
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonPlSize0)).isChecked());

        click(activity.findViewById(R.id.ivBoardColorOptionGray));
        click(activity.findViewById(R.id.ivBoardBackgroundEmpty));
        click(activity.findViewById(R.id.rlPLayerMode3));
        click(activity.findViewById(R.id.radioButtonPlSize2));
        // The activity is destroyed and the list cleared so the relaunch is checked on its own;
        // the choices survive only through Prefs.
        controller.pause().stop().destroy();
        recorder.events.clear();

        activity = launch();
        assertEquals("1 at 1.0 | 1.0 1.0", selection(activity, COLORS));
        assertEquals("3 at 1.0 | 0.4 0.4 0.4", selection(activity, MODES));
        assertEquals("3 at 1.0 | 0.4 0.4 0.4", selection(activity, STYLES));
        // The thumbnails follow the restored gray colour.
        assertEquals(R.drawable.field_full_gray, drawableOf(activity, R.id.ivBoardBackgroundFull));
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonPlSize2)).isChecked());
        // Restoring stored choices must post no events.
        assertEquals("[]", recorder.events.toString());
    }

    @Test
    public void choosingABoardColor() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.ivBoardColorOptionWhite));

        // White, index 0 in COLORS, is stored and posted as 1.
        assertEquals(1, Prefs.get("PARAMETER_BOARD_COLOR", 0));
        assertEquals("[color 1]", recorder.events.toString());
        assertEquals("0 at 1.0 | 1.0 1.0", selection(activity, COLORS));
        // Changing colour also redraws the field thumbnails in that colour.
        assertEquals(R.drawable.field_outer_lines_white, drawableOf(activity, R.id.ivBoardBackgroundOuterLinesOnly));
    }

    @Test
    public void choosingABoardMode() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.ivBoardBackgroundHalf));

        // Half, index 1 in MODES, is stored and posted as 2.
        assertEquals(2, Prefs.get("PARAMETER_BOARD_MODE", 0));
        assertEquals("[mode 2]", recorder.events.toString());
        assertEquals("1 at 1.0 | 0.4 0.4 0.4", selection(activity, MODES));
    }

    @Test
    public void choosingAPlayerStyle() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.rlPLayerMode2));

        // For styles the container digit, stored value and selection index all match.
        assertEquals(2, Prefs.get("PARAMETER_PLAYER_STYLE", 0));
        assertEquals("[style 2]", recorder.events.toString());
        assertEquals("2 at 1.0 | 0.4 0.4 0.4", selection(activity, STYLES));
    }

    @Test
    public void choosingAPlayerSize() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.radioButtonPlSize1));

        assertEquals(1, Prefs.get("PARAMETER_PLAYER_SIZE", 0));
        assertEquals("[size 1]", recorder.events.toString());
        // Size is checked through the radio button's checked state rather than selection or alpha.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonPlSize1)).isChecked());
    }
}
