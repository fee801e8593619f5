/*
 * Hosts the board settings screen. On creation it opens the database through the shared ORMLite
 * helper, adds the settings fragment on a fresh start, and opens the premium dialog from a button.
 * The helper is released again when the activity is destroyed.
 */
package com.ralsarex.coachboardvolleyball.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.data.database.DatabaseHelper;
import com.ralsarex.coachboardvolleyball.ui.premium.BuyPremiumDialogFragment;
import com.ralsarex.coachboardvolleyball.ui.settings.BoardSettingsFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening the database creates and seeds it on the first start.
        OpenHelperManager.getHelper(this, DatabaseHelper.class).getWritableDatabase();

        setContentView(R.layout.activity_main);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_container, BoardSettingsFragment.newInstance())
                    .commit();
        }
        findViewById(R.id.btnPremium).setOnClickListener(view -> BuyPremiumDialogFragment
                .newInstance().show(getSupportFragmentManager(), "premium"));
    }

    @Override
    protected void onDestroy() {
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }
}
