package common;

public interface PriceProvider {

    /**
     * The premium upgrade's price as the store lists it, ready to show.
     */
    String getPremiumPrice();
}
