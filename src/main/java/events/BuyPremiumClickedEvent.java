/*
 * Carries no data; receiving an instance of this type is the whole message.
 */
package events;

public class BuyPremiumClickedEvent {
}
