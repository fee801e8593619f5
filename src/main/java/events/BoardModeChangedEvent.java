/*
 * Immutable event that carries the newly chosen board mode as an int.
 */
package events;

public class BoardModeChangedEvent {

    private final int boardMode;

    public BoardModeChangedEvent(int boardMode) {
        this.boardMode = boardMode;
    }

    public int getBoardMode() {
        return boardMode;
    }
}
