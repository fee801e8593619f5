/*
 * Stand-in for the app store's billing service, which is not part of this project. It lists the
 * premium price from the system property "appstore.premium.price" and sells nothing: the user
 * never owns premium here.
 */
package billing;

import common.PriceProvider;

public class AppStore implements PriceProvider {

    @Override
    public String getPremiumPrice() {
        return System.getProperty("appstore.premium.price", "$4.99");
    }
}
