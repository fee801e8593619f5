/*
 * Builds one event bus and one price provider when the application starts, initialises Prefs, and
 * hands both objects out through static getters.
 */
package com.ralsarex.coachboardvolleyball.app;

import android.app.Application;

import com.squareup.otto.Bus;

import billing.AppStore;
import common.PriceProvider;
import storage.Prefs;

public class App extends Application {

    private static Bus bus;
    private static PriceProvider priceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        bus = new Bus();
        priceProvider = new AppStore();
        Prefs.init(this);
    }

    /**
     * Returns null if called before onCreate.
     */
    public static Bus getBus() {
        return bus;
    }

    public static PriceProvider getPriceProvider() {
        return priceProvider;
    }
}
