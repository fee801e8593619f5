/*
 * Immutable event that carries one board colour value for its receivers.
 */
package events;

public class BoardColorChangedEvent {

    private final int boardColor;

    public BoardColorChangedEvent(int boardColor) {
        this.boardColor = boardColor;
    }

    public int getBoardColor() {
        return boardColor;
    }
}
