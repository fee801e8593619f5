/*
 * Immutable event that carries one player size value as an int.
 */
package events;

public class PlayerSizeChangedEvent {

    private final int playerSize;

    public PlayerSizeChangedEvent(int playerSize) {
        this.playerSize = playerSize;
    }

    public int getPlayerSize() {
        return playerSize;
    }
}
