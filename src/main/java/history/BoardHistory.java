/*
 * Captures a board together with every row that hangs off it, so those rows can be written back
 * after removal. Most lists come from the board's eagerly loaded collections. Board players are
 * queried separately because Board does not load them. The snapshot has to be taken before the
 * board is removed, since that query reads the live table.
 */
package history;

import com.ralsarex.coachboardvolleyball.data.database.DatabaseHelper;
import com.ralsarex.coachboardvolleyball.data.models.Board;
import com.ralsarex.coachboardvolleyball.data.models.BoardObject;
import com.ralsarex.coachboardvolleyball.data.models.Line;
import com.ralsarex.coachboardvolleyball.data.models.PlayerOnBoard;
import com.ralsarex.coachboardvolleyball.data.video.VideoFrameObject;
import com.ralsarex.coachboardvolleyball.data.video.VideoFramePlayer;

import java.sql.SQLException;
import java.util.List;

public class BoardHistory {

    /**
     * A board as it was before it was removed, with its lines (each with its points), objects,
     * players and frame rows, for DatabaseHelper.restoreBoard.
     */
    public static class Snapshot {

        private final Board board;
        private final List<Line> lines;
        private final List<BoardObject> objects;
        private final List<PlayerOnBoard> players;
        private final List<VideoFrameObject> frameObjects;
        private final List<VideoFramePlayer> framePlayers;

        /**
         * Throws SQLException if the player query fails. Every list is copied at this point, so
         * rows removed later from the database still appear in the snapshot.
         */
        public Snapshot(DatabaseHelper helper, Board board) throws SQLException {
            this.board = board;
            lines = board.getLines();
            objects = board.getObjects();
            players = helper.getPlayerOnBoardDao().queryForEq("board_id", board.getId());
            frameObjects = board.getFrameObjects();
            framePlayers = board.getFramePlayers();
        }

        public Board getBoard() {
            return board;
        }

        public List<Line> getLines() {
            return lines;
        }

        public List<BoardObject> getObjects() {
            return objects;
        }

        public List<PlayerOnBoard> getPlayers() {
            return players;
        }

        public List<VideoFrameObject> getFrameObjects() {
            return frameObjects;
        }

        public List<VideoFramePlayer> getFramePlayers() {
            return framePlayers;
        }
    }
}
