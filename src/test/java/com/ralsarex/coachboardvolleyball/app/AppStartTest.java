/*
 * Starts MainActivity under Robolectric and checks several things in one pass. The custom
 * Application class must be in use, the settings fragment must sit in its container with a size
 * option showing, and the premium button must read Premium. The database file must also hold the
 * seeded folder, player and position rows.
 */
package com.ralsarex.coachboardvolleyball.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.ui.settings.BoardSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithSettingsShownAndDatabaseSeeded() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_container)
                instanceof BoardSettingsFragment);
        assertTrue(activity.findViewById(R.id.radioButtonPlSize0).isShown());
        assertEquals("Premium", ((Button) activity.findViewById(R.id.btnPremium)).getText().toString());

        // Opens the file read-only on a separate connection, so the counts show what the
        // activity's helper has already written.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("coachboard_database").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM Folder", null));
        // 40 players: 20 for each of the two seeded teams.
        assertEquals(40, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM Player", null));
        assertEquals(6, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM Position", null));
        db.close();
        // Driving the activity through destroy releases the database helper, so later tests do not
        // find it still open.
        controller.pause().stop().destroy();
    }
}
