/*
 * Tests DatabaseHelper against a real SQLite file under Robolectric. Each test opens the helper as
 * the app does, seeds rows with raw SQL, calls helper methods, and checks tables with aggregate
 * queries that fold the results into one string. The upgrade tests build or strip an older schema,
 * set its version, and reopen the file so the helper migrates it to version 4.
 */
package com.ralsarex.coachboardvolleyball.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.ralsarex.coachboardvolleyball.data.models.Board;
import com.ralsarex.coachboardvolleyball.data.models.Image;
import com.ralsarex.coachboardvolleyball.data.models.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import history.BoardHistory;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Its getDatabasePath points the upgrade tests at the same file the helper opens.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both stay null until open runs; query and insert use db, so they need open first.
     */
    private DatabaseHelper helper;
    private SQLiteDatabase db;

    /** Opens the helper the way the app does. */
    private DatabaseHelper open() {
        helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        // Asking for the writable database triggers creation or upgrade, so tables and seeds exist
        // once open returns.
        db = helper.getWritableDatabase();
        return helper;
    }

    @After
    public void release() {
        // OpenHelperManager counts uses, so tests that release mid-test and reopen still end with
        // one release per open.
        if (helper != null) {
            OpenHelperManager.releaseHelper();
        }
    }

    private String query(String sql, Object... args) {
        // Binds every argument in its String form, so 3 becomes '3'; SQLite's integer affinity on
        // the compared columns still matches it to integers.
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        // Returns the first column of the first row, or null for a NULL value, which the image
        // asserts rely on; it throws when no row comes back.
        return DatabaseUtils.stringForQuery(db, sql, strings);
    }

    private int insert(String sql, Object... args) {
        // execSQL binds the Object arguments directly, unlike query, which converts them to
        // strings.
        db.execSQL(sql, args);
        // last_insert_rowid is per connection, and this works because the insert ran on the same
        // db.
        return Integer.parseInt(query("SELECT last_insert_rowid()"));
    }

    /**
     * Builds a board in folderId with one line holding two points, one object, one board player
     * and one frame row of each kind, plus a FolderEntry at order 0. The contents helper reports
     * this as 1 lines, 2 points, 1 objects, 1 players, 1/1 frame rows.
     */
    private int boardWithContents(int folderId, int frames) {
        int board = insert("INSERT INTO Board (name, notes, points, progressions, frames, folder_id) "
                + "VALUES ('Serve', '', '', '', ?, ?)", frames, folderId);
        // order is quoted because ORDER is an SQL keyword.
        insert("INSERT INTO FolderEntry (boardId, folderId, `order`) VALUES (?, ?, 0)", board, folderId);
        int line = insert("INSERT INTO Line (frame, lineThickness, board_id) VALUES (0, 2, ?)", board);
        insert("INSERT INTO LinePoint (line_id) VALUES (?)", line);
        insert("INSERT INTO LinePoint (line_id) VALUES (?)", line);
        insert("INSERT INTO BoardObject (textStyle, textSize, aniObjID, board_id) VALUES (0, 12, 1, ?)", board);
        insert("INSERT INTO PlayerOnBoard (aniObjID, board_id) VALUES (1, ?)", board);
        insert("INSERT INTO VideoFrameObject (board_id) VALUES (?)", board);
        insert("INSERT INTO VideoFramePlayer (board_id) VALUES (?)", board);
        return board;
    }

    /**
     * ?1 is used six times, so one bound id fills every subquery.
     */
    private String contents(int board) {
        return query("SELECT (SELECT COUNT(*) FROM Line WHERE board_id = ?1) || ' lines, '"
                + " || (SELECT COUNT(*) FROM LinePoint p JOIN Line l ON p.line_id = l.id WHERE l.board_id = ?1)"
                + " || ' points, ' || (SELECT COUNT(*) FROM BoardObject WHERE board_id = ?1) || ' objects, '"
                + " || (SELECT COUNT(*) FROM PlayerOnBoard WHERE board_id = ?1) || ' players, '"
                + " || (SELECT COUNT(*) FROM VideoFrameObject WHERE board_id = ?1) || '/'"
                + " || (SELECT COUNT(*) FROM VideoFramePlayer WHERE board_id = ?1) || ' frame rows'", board);
    }

    private String entries(int board) {
        // Lists folder:order pairs sorted by folder id, for example 1:0,2:2; ifnull turns the NULL
        // from no entries into an empty string.
        return query("SELECT ifnull(group_concat(folderId || ':' || `order`), '') FROM "
                + "(SELECT * FROM FolderEntry WHERE boardId = ? ORDER BY folderId)", board);
    }

    @Test
    public void newDatabaseGetsTablesAndDefaults() {
        open();
        // Folder 1 is stored as not deletable and folder 2 as deletable.
        assertEquals("1 My boards 0,2 Trash 1", query("SELECT group_concat(id || ' ' || name || ' ' || deletable) FROM Folder"));
        assertEquals("1 Your team 0,2 Other team 0", query("SELECT group_concat(id || ' ' || name || ' ' || deletable) FROM Team"));
        for (int team = 1; team <= 2; team++) {
            // Numbers 1 to 20 sum to 20*21/2 = 210, and no seeded player is deletable.
            assertEquals("20 210 0", query("SELECT COUNT(*) || ' ' || SUM(number) || ' ' || SUM(deletable) FROM Player WHERE teamId = ?", team));
            assertEquals("1,11", query("SELECT group_concat(number) FROM Player WHERE teamId = ? AND libero = 1", team));
            // Numbers 1 to 6 take positions 1 to 6, and number 7 takes position 1 again.
            assertEquals("1,2,3,4,5,6,1", query("SELECT group_concat(positionID) FROM Player WHERE teamId = ? AND number <= 7", team));
            assertEquals("Player 20", query("SELECT name FROM Player WHERE teamId = ? AND number = 20", team));
        }
        assertEquals("RF0,CF1,LF2,RB3,CB4,LB5", query("SELECT group_concat(name || posOrder) FROM Position WHERE deleted = 0"));
        assertEquals("0", query("SELECT COUNT(*) FROM FolderEntry"));
    }

    @Test
    public void upgradesVersion1To4() {
        // A hand-written version 1 file at the helper's path makes the helper run its upgrade
        // instead of onCreate.
        File file = context.getDatabasePath("coachboard_database");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 1 lacks FolderEntry, the frame tables, Team.shape and several board columns; the
        // asserts below check what each gets.
        old.execSQL("CREATE TABLE Board (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, notes VARCHAR, folder_id INTEGER)");
        old.execSQL("CREATE TABLE Line (id INTEGER PRIMARY KEY AUTOINCREMENT, board_id INTEGER)");
        old.execSQL("CREATE TABLE LinePoint (id INTEGER PRIMARY KEY AUTOINCREMENT, line_id INTEGER)");
        old.execSQL("CREATE TABLE BoardObject (id INTEGER PRIMARY KEY AUTOINCREMENT, board_id INTEGER)");
        old.execSQL("CREATE TABLE PlayerOnBoard (id INTEGER PRIMARY KEY AUTOINCREMENT, board_id INTEGER)");
        old.execSQL("CREATE TABLE Team (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR)");
        old.execSQL("INSERT INTO Board (name, folder_id) VALUES ('a', 1), ('b', 3)");
        old.execSQL("INSERT INTO BoardObject (board_id) VALUES (1)");
        old.execSQL("INSERT INTO PlayerOnBoard (board_id) VALUES (2), (2)");
        old.execSQL("INSERT INTO Team (name) VALUES ('t')");
        old.setVersion(1);
        old.close();

        open();
        assertEquals(4, db.getVersion());
        // Each old board gets one entry from its folder_id; the orders run 0 and 1 across both
        // boards, even though they are in different folders.
        assertEquals("1:1:0,2:3:1", query("SELECT group_concat(boardId || ':' || folderId || ':' || `order`) FROM FolderEntry"));
        assertEquals("1,2", query("SELECT group_concat(aniObjID) FROM PlayerOnBoard"));
        assertEquals("0 12 0", query("SELECT textStyle || ' ' || textSize || ' ' || aniObjID FROM BoardObject"));
        // The trailing space shows that points became an empty string, since a NULL would make the
        // whole concatenation NULL.
        assertEquals("0 0 ", query("SELECT frames || ' ' || (SELECT COUNT(*) FROM Line) || ' ' || points FROM Board WHERE id = 1"));
        assertEquals("1", query("SELECT shape FROM Team"));
        assertEquals("0", query("SELECT (SELECT COUNT(*) FROM VideoFrameObject) + (SELECT COUNT(*) FROM VideoFramePlayer)"));
    }

    @Test
    public void upgradesVersion2To4WithoutReplayingVersion3() throws Exception {
        // Starts from a current database, strips FolderEntry, two board columns and Team.shape,
        // then labels the file version 2.
        open();
        int board = boardWithContents(1, 2);
        db.execSQL("DROP TABLE FolderEntry");
        db.execSQL("ALTER TABLE Board DROP COLUMN points");
        db.execSQL("ALTER TABLE Board DROP COLUMN progressions");
        db.execSQL("ALTER TABLE Team DROP COLUMN shape");
        db.setVersion(2);
        // Closing the helper makes the next open read the new version number and upgrade.
        release();

        open();
        assertEquals(4, db.getVersion());
        assertEquals("1:0", entries(board));
        // Team 1 gets shape 1 back, and the board count stays at 1 through the upgrade.
        assertEquals("1 1", query("SELECT shape || ' ' || (SELECT COUNT(*) FROM Board) FROM Team WHERE id = 1"));
    }

    @Test
    public void upgradesVersion3To4WithFolderEntriesOnly() throws Exception {
        open();
        int board = boardWithContents(1, 2);
        // Only FolderEntry is missing, and it is rebuilt from the board's folder_id at order 0.
        db.execSQL("DROP TABLE FolderEntry");
        db.setVersion(3);
        release();

        open();
        assertEquals(4, db.getVersion());
        assertEquals("1:0", entries(board));
        // The board's child rows come through the upgrade untouched.
        assertEquals("1 lines, 2 points, 1 objects, 1 players, 1/1 frame rows", contents(board));
    }

    @Test
    public void teamsAreCreatedUpdatedAndSoftDeleted() throws Exception {
        open();
        // Read back below as id 3, shape 2, colour 3, image row 1.
        helper.createTeam("Blue", 2, 3, new Image(new byte[]{1}));
        assertEquals("3 Blue 2 3 1 1", query("SELECT id || ' ' || name || ' ' || shape || ' ' || color || ' ' || image || ' ' || deletable FROM Team WHERE id = 3"));
        // Creating a team also adds 20 players, and all of them are deletable.
        assertEquals("20 20", query("SELECT COUNT(*) || ' ' || SUM(deletable) FROM Player WHERE teamId = 3"));

        helper.updateTeam(3, "Red", 4, 5, null);
        assertEquals("Red 4 5", query("SELECT name || ' ' || shape || ' ' || color FROM Team WHERE id = 3"));
        assertNull(query("SELECT image FROM Team WHERE id = 3"));
        assertEquals(3, helper.getTeam(3).getId());

        helper.deleteTeam(3);
        // Deletion is soft: the team and all 20 of its players get deleted = 1 and keep their
        // rows.
        assertEquals("1 20", query("SELECT deleted || ' ' || (SELECT SUM(deleted) FROM Player WHERE teamId = 3) FROM Team WHERE id = 3"));
        // With team 3 deleted, only the two seeded teams are active, getTeamsExcept(1) leaves team
        // 2 alone, and team 3's players are hidden.
        assertEquals(2, helper.getActiveTeams().size());
        assertEquals(1, helper.getTeamsExcept(1).size());
        assertEquals(0, helper.getPlayersForTeam(3).size());

        helper.restoreTeam(3);
        assertEquals(3, helper.getActiveTeams().size());
        assertEquals(20, helper.getPlayersForTeam(3).size());
    }

    @Test
    public void playersAreCreatedDeletedAndRestored() throws Exception {
        open();
        helper.createPlayer("Anna", 7, 1, "anna@example.org", 2, new Image(new byte[]{1}), 1);
        int anna = Integer.parseInt(query("SELECT id FROM Player WHERE name = 'Anna'"));
        // Order 21 places the new player after team 1's 20 seeded players.
        assertEquals("21 7 1 anna@example.org 2 1 1", query("SELECT `order` || ' ' || number || ' ' || libero || ' ' || note "
                + "|| ' ' || positionID || ' ' || image || ' ' || deletable FROM Player WHERE id = ?", anna));
        assertEquals(21, helper.getPlayersForTeam(1).size());

        // The row stays in place, which is why restorePlayer can bring it back by id.
        helper.deletePlayer(anna);
        assertEquals(20, helper.getPlayersForTeam(1).size());
        helper.restorePlayer(anna);
        assertEquals(21, helper.getPlayersForTeam(1).size());
    }

    @Test
    public void updatePlayerSavesOrDeletesItsImage() throws Exception {
        open();
        // Index 4 of team 2's list is the player numbered 5, the one the asserts below read back.
        Player player = (Player) helper.getPlayersForTeam(2).get(4);
        player.setName("Bea");
        player.setImage(new Image(new byte[]{1}));
        // The unsaved image is stored first, giving one Image row that the player then references.
        helper.updatePlayer(player);
        assertEquals("1", query("SELECT COUNT(*) FROM Image"));
        assertEquals("Bea 1", query("SELECT name || ' ' || image FROM Player WHERE teamId = 2 AND number = 5"));

        player.setImage(null);
        // Setting the image to null clears the link and also deletes the old Image row.
        helper.updatePlayer(player);
        assertEquals("0", query("SELECT COUNT(*) FROM Image"));
        assertNull(query("SELECT image FROM Player WHERE teamId = 2 AND number = 5"));
    }

    @Test
    public void positionsAreCreatedUpdatedDeletedAndRestored() throws Exception {
        open();
        // Gets id 7, after the six seeded positions.
        helper.createPosition("S", 6);
        // The arguments are name, order, then id, so Setter with posOrder 8 replaces S at id 7.
        helper.updatePosition("Setter", 8, 7);
        assertEquals("Setter 8 0", query("SELECT name || ' ' || posOrder || ' ' || deleted FROM Position WHERE id = 7"));
        assertNotNull(helper.getPosition(7));

        helper.deletePosition(7);
        assertEquals(6, helper.getPositions(false).size());
        assertEquals(7, helper.getPositions(true).size());
        helper.restorePosition(7);
        assertEquals(7, helper.getPositions(false).size());
    }

    @Test
    public void foldersAndTheirBoards() throws Exception {
        open();
        helper.createFolder("Drills");
        // New name first, folder id second; the created folder got id 3 and deletable 1.
        helper.renameFolder("Serves", 3);
        assertEquals("Serves 1", query("SELECT name || ' ' || deletable FROM Folder WHERE id = 3"));
        int inRoot = boardWithContents(1, 1);
        int a = boardWithContents(3, 1);
        int b = boardWithContents(3, 1);
        // b now also has an entry in the root folder at order 1.
        insert("INSERT INTO FolderEntry (boardId, folderId, `order`) VALUES (?, 1, 1)", b);
        assertEquals(2, helper.countFolderEntries(3));
        List<Board> boards = helper.getBoardsInFolder(3);
        assertEquals(a, boards.get(0).getId());
        assertEquals(b, boards.get(1).getId());

        // Emptying folder 3 moves a into the root folder at order 2, after inRoot and b. b keeps
        // its root entry at 1 without getting a second one. Every board's folder_id becomes 1.
        helper.removeBoardsFromFolder(3);
        assertEquals(0, helper.countFolderEntries(3));
        assertEquals("1:0", entries(inRoot));
        assertEquals("1:2", entries(a));
        assertEquals("1:1", entries(b));
        assertEquals("1,1,1", query("SELECT group_concat(folder_id) FROM Board"));

        helper.deleteFolderEntriesForBoard(a);
        assertEquals("", entries(a));
        // The folder row is removed outright, not soft-deleted.
        helper.deleteFolder(3);
        assertEquals("0", query("SELECT COUNT(*) FROM Folder WHERE id = 3"));
    }

    @Test
    public void boardsAreUpdatedAndCleared() throws Exception {
        open();
        int board = boardWithContents(1, 3);
        // The arguments are name, notes, points, progressions and frames, in that order.
        helper.updateBoard(board, "Attack", "fast", "1:2", "p", 4);
        assertEquals("Attack fast 1:2 p 4", query("SELECT name || ' ' || notes || ' ' || points || ' ' || progressions "
                + "|| ' ' || frames FROM Board WHERE id = ?", board));

        // Clearing removes every child row but keeps the board, its frame count of 4 and its
        // folder entry.
        helper.deleteBoardContents(helper.getBoard(board));
        assertEquals("0 lines, 0 points, 0 objects, 0 players, 0/0 frame rows", contents(board));
        assertEquals(4, helper.getBoard(board).getFrames());
        assertEquals("1:0", entries(board));
    }

    @Test
    public void removeBoardFromOneFolderAndRestoreIntoIt() throws Exception {
        open();
        int board = boardWithContents(1, 1);
        // Another board takes order 0 in folder 2 first, so this board's entry there sits at order
        // 1.
        insert("INSERT INTO FolderEntry (boardId, folderId, `order`) VALUES (?, 2, 0)", boardWithContents(2, 1));
        insert("INSERT INTO FolderEntry (boardId, folderId, `order`) VALUES (?, 2, 1)", board);
        BoardHistory.Snapshot snapshot = new BoardHistory.Snapshot(helper, helper.getBoard(board));

        // With a folder id, only that folder's entry goes; the board, its root entry and its
        // contents stay.
        helper.removeBoard(helper.getBoard(board), 2);
        assertEquals("1:0", entries(board));
        assertEquals("1 lines, 2 points, 1 objects, 1 players, 1/1 frame rows", contents(board));

        // Restoring reuses the board id, and the new entry lands at order 2 rather than the old 1.
        assertEquals(board, helper.restoreBoard(snapshot, 2).getId());
        assertEquals("1:0,2:2", entries(board));
    }

    @Test
    public void removeBoardWholeAndRestoreItWithItsContents() throws Exception {
        open();
        // Covers a one-frame board and a two-frame board, because frame rows come back only in the
        // second case.
        for (int frames = 1; frames <= 2; frames++) {
            int board = boardWithContents(1, frames);
            BoardHistory.Snapshot snapshot = new BoardHistory.Snapshot(helper, helper.getBoard(board));

            // A folder id of -1 removes the board with all its entries and child rows.
            helper.removeBoard(helper.getBoard(board), -1);
            assertNull(helper.getBoard(board));
            assertEquals("", entries(board));
            assertEquals("0 lines, 0 points, 0 objects, 0 players, 0/0 frame rows", contents(board));

            int restored = helper.restoreBoard(snapshot, -1).getId();
            String frameRows = frames > 1 ? "1/1" : "0/0";
            assertEquals("1 lines, 2 points, 1 objects, 1 players, " + frameRows + " frame rows", contents(restored));
            assertEquals(frames + " 1", query("SELECT frames || ' ' || folder_id FROM Board WHERE id = ?", restored));
        }
    }

    @Test
    public void imagesAreCreatedAndSaved() throws Exception {
        open();
        // createImage returns the image with its id set, and saveImage uses that id to update the
        // same row.
        Image image = helper.createImage(new Image(new byte[]{1, 2}));
        image.setData(new byte[]{3});
        helper.saveImage(image);
        // The count of 1 shows the save replaced the data instead of adding a row.
        assertEquals("1 03", query("SELECT COUNT(*) || ' ' || hex(data) FROM Image WHERE id = ?", image.getId()));
    }
}
