/*
 * Immutable event that carries one player style value as an int.
 */
package events;

public class PlayerStyleChangedEvent {

    private final int playerStyle;

    public PlayerStyleChangedEvent(int playerStyle) {
        this.playerStyle = playerStyle;
    }

    public int getPlayerStyle() {
        return playerStyle;
    }
}
