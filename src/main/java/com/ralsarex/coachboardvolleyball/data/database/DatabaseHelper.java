/*
 * Stores the coach-board data in a local SQLite database through OrmLite. It builds the current
 * schema and seeds default folders, teams with players, and positions on a fresh install, and runs
 * the needed migration sets on upgrade. One DAO per entity is fetched lazily and kept in a field,
 * and every query below goes through those getters. Teams, players and positions are soft-deleted
 * by setting a "deleted" column, so restore methods can undo the change. Boards link to folders
 * through ordered FolderEntry rows, and removeBoard and restoreBoard act as a pair with a
 * BoardHistory snapshot for undo.
 */
package com.ralsarex.coachboardvolleyball.data.database;

import history.BoardHistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.data.models.Board;
import com.ralsarex.coachboardvolleyball.data.models.BoardObject;
import com.ralsarex.coachboardvolleyball.data.models.Folder;
import com.ralsarex.coachboardvolleyball.data.models.FolderEntry;
import com.ralsarex.coachboardvolleyball.data.models.Image;
import com.ralsarex.coachboardvolleyball.data.models.Line;
import com.ralsarex.coachboardvolleyball.data.models.LinePoint;
import com.ralsarex.coachboardvolleyball.data.models.Player;
import com.ralsarex.coachboardvolleyball.data.models.PlayerOnBoard;
import com.ralsarex.coachboardvolleyball.data.models.Position;
import com.ralsarex.coachboardvolleyball.data.models.Team;
import com.ralsarex.coachboardvolleyball.data.video.VideoFrameObject;
import com.ralsarex.coachboardvolleyball.data.video.VideoFramePlayer;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Used only to read localized strings and string arrays for seeded names. It is not used for
     * any database access.
     */
    private Context context;
    /**
     * Raw, untyped DAOs that are null until their getter first runs. Always use the getter, never
     * the field directly. Because the DAOs are raw, callers cast the results (for example Team or
     * Board).
     */
    private Dao teamDao, playerDao, playerOnBoardDao, imageDao,
        videoFrameObjectDao, videoFramePlayerDao, lineDao, linePointDao,
    folderDao, folderEntryDao, positionDao, boardDao, boardObjectDao;

    public DatabaseHelper(Context context) {
        // The database name and schema version 4 reach SQLiteOpenHelper. The version given here
        // becomes the newVersion passed to onUpgrade, so raising it requires a matching branch in
        // onUpgrade.
        super(context, "coachboard_database", null, 4);
        this.context = context;
    }

    /**
     * Runs only from onCreate, after every table exists. Each step inserts rows into tables that
     * onCreate has just created.
     */
    private void seedDefaultData() throws SQLException {
        createDefaultFolders();
        createDefaultTeams();
        createDefaultPositions();
    }

    private void createDefaultFolders() throws SQLException{
        // The root folder gets the fixed id 1 and cannot be deleted. removeBoardsFromFolder
        // hard-codes id 1 as the destination for boards it moves.
        String folderName = context.getString(R.string.db_create_root_folder);

        Folder rootFolder = new Folder(folderName);
        rootFolder.setDeletable(false);
        rootFolder.setId(1);
        getFolderDao().create(rootFolder);

        folderName = context.getString(R.string.db_create_trash_folder);

        // The trash folder gets the fixed id 2. Its deletable flag is left at whatever Folder sets
        // by default.
        Folder trashFolder = new Folder(folderName);
        trashFolder.setId(2);
        getFolderDao().create(trashFolder);
    }

    /**
     * A backfill for the version 5 set: it creates one FolderEntry per board, pointing at the
     * folder stored in that board's own folder column. The order counter runs across all boards,
     * not per folder. For example, boards A, B and C in different folders get orders 0, 1 and 2.
     */
    private void createFolderEntriesForBoards() throws SQLException{
        List<Board> boards = getBoardDao().queryForAll();
        int order = 0;
        for (Board board : boards) {
            FolderEntry entry = new FolderEntry(board, board.getFolder(), order);
            getFolderEntryDao().create(entry);

            Log.i("DATABASE UPDATE","entry created");
            order++;
        }
    }

    /**
     * Seeds six positions with orders 0 to 5. These are the same arguments that createPosition
     * passes for a new position.
     */
    private void createDefaultPositions() throws SQLException{
        Position rf = new Position("RF",0,0);
        getPositionDao().create(rf);

        Position cf = new Position("CF",1,0);
        getPositionDao().create(cf);

        Position lf = new Position("LF",2,0);
        getPositionDao().create(lf);

        Position rb = new Position("RB",3,0);
        getPositionDao().create(rb);

        Position cb = new Position("CB",4,0);
        getPositionDao().create(cb);

        Position lb = new Position("LB",5,0);
        getPositionDao().create(lb);
    }

    /**
     * Seeds two non-deletable teams with the fixed ids 1 and 2 and colors 1 and 2. Each team
     * immediately gets 20 non-deletable players from createPlayersForTeam.
     */
    private void createDefaultTeams() throws SQLException{
        Team team = new Team();
        team.setId(1);
        team.setColor(1);
        team.setShape(1);
        team.setName(context.getString(R.string.your_team));
        team.setNote("");
        team.setDeletable(false);

        getTeamDao().create(team);

        createPlayersForTeam(team, false);

        team = new Team();
        team.setId(2);
        team.setColor(2);
        team.setShape(1);
        team.setName(context.getString(R.string.other_team));
        team.setNote("");
        team.setDeletable(false);

        getTeamDao().create(team);

        createPlayersForTeam(team, false);
    }

    /**
     * This set moves the schema from version 1 to 2, as the inline comments in onUpgrade say. Each
     * ALTER uses a DEFAULT so that existing rows get a value. The catch only handles
     * java.sql.SQLException from TableUtils. A failing execSQL throws Android's unchecked
     * SQLException, which leaves onUpgrade.
     */
    private void addVersion3Changes(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        try {
            // next changes to add to version 3
            sqliteDatabase.execSQL("ALTER TABLE BoardObject ADD COLUMN textStyle INTEGER DEFAULT 0");
            sqliteDatabase.execSQL("ALTER TABLE BoardObject ADD COLUMN textSize INTEGER DEFAULT 12");

            sqliteDatabase.execSQL("ALTER TABLE Board ADD COLUMN frames INTEGER DEFAULT 0");
            sqliteDatabase.execSQL("ALTER TABLE Line ADD COLUMN frame INTEGER DEFAULT 0");

            sqliteDatabase.execSQL("ALTER TABLE BoardObject ADD COLUMN aniObjID INTEGER DEFAULT 0");
            sqliteDatabase.execSQL("ALTER TABLE PlayerOnBoard ADD COLUMN aniObjID INTEGER DEFAULT 0");
            // Sets every existing player-on-board's aniObjID to that row's own id. For example,
            // the row with id 42 gets aniObjID 42.
            sqliteDatabase.execSQL("UPDATE PlayerOnBoard SET aniObjID = id");

            // The frame tables are created after the column changes. New installs get the same
            // tables directly in onCreate.
            TableUtils.createTable(connectionSource, VideoFrameObject.class);
            TableUtils.createTable(connectionSource, VideoFramePlayer.class);

            sqliteDatabase.execSQL("ALTER TABLE Line ADD COLUMN lineThickness INTEGER DEFAULT 0");

            Log.i("DATABASE UPDATE", "DB UPDATED (3)");

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * This set moves the schema from version 2 to 3. The new board text columns default to an
     * empty string. Team.shape defaults to 1, the same shape that createDefaultTeams seeds. The
     * method catches nothing, so any failure propagates to onUpgrade.
     */
    private void addVersion4Changes(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        sqliteDatabase.execSQL("ALTER TABLE Board ADD COLUMN points TEXT DEFAULT ''");
        sqliteDatabase.execSQL("ALTER TABLE Board ADD COLUMN progressions TEXT DEFAULT ''");

        sqliteDatabase.execSQL("ALTER TABLE Team ADD COLUMN shape INTEGER DEFAULT 1");

        Log.i("DATABASE UPDATE", "DB UPDATED (4)");
    }

    /**
     * This set moves the schema from version 3 to 4. The FolderEntry table must be created before
     * createFolderEntriesForBoards can insert into it. A failure is logged and not rethrown, so
     * the upgrade still finishes.
     */
    private void addVersion5Changes(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        Log.d("DATABASE UPDATE","addVersion5Changes");
        try {
            TableUtils.createTable(connectionSource, FolderEntry.class);

            createFolderEntriesForBoards();

            Log.d("DATABASE UPDATE", "DB UPDATED (5) ");
        } catch (SQLException exception) {
            Log.e("DATABASE UPDATE", exception.getLocalizedMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Builds all 13 tables directly in their current shape, so a fresh install needs no migration
     * sets.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        Log.d("DATABASE", "onCreate");

        try{
            TableUtils.createTable(connectionSource, Folder.class);
            TableUtils.createTable(connectionSource, Position.class);
            TableUtils.createTable(connectionSource, Board.class);
            TableUtils.createTable(connectionSource, Line.class);
            TableUtils.createTable(connectionSource, LinePoint.class);
            TableUtils.createTable(connectionSource, BoardObject.class);
            TableUtils.createTable(connectionSource, Team.class);
            TableUtils.createTable(connectionSource, Player.class );
            TableUtils.createTable(connectionSource, PlayerOnBoard.class);
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, VideoFrameObject.class);
            TableUtils.createTable(connectionSource, VideoFramePlayer.class);
            TableUtils.createTable(connectionSource, FolderEntry.class);

            // Seeding comes last because it writes into the Folder, Team, Player and Position
            // tables created above. If any step throws, the error is logged and the later tables
            // and seed rows are skipped.
            seedDefaultData();

        } catch (SQLException e) {
            Log.e("ERROR", e.getSQLState());
            e.printStackTrace();
        }
    }

    /**
     * Each addVersionNChanges method produces schema version N-1. Sets run in ascending order, and
     * each branch runs only the sets the old version lacks. For example, an upgrade from 2 to 4
     * runs addVersion4Changes and then addVersion5Changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.d("DATABASE", "onUpgrade: old version: " + oldVersion + " new version: " + newVersion);

        // An upgrade from 1 to 2 needs only the first set.
        if((oldVersion == 1) && (newVersion == 2)){
            // last changes to add to version 2
            addVersion3Changes(sqLiteDatabase, connectionSource);
        }

        // Target version 3: a version 1 database first gets the version 2 set, and every path then
        // gets the version 3 set.
        if(newVersion == 3){
            if(oldVersion == 1) {
                // last changes to add to version 2
                addVersion3Changes(sqLiteDatabase, connectionSource);
            }
            // next changes to add to version 3
            addVersion4Changes(sqLiteDatabase, connectionSource);
        }

        // From 1 the version 3 and 4 sets run before the version 5 set, from 2 (which already has
        // the version 3 set) only the version 4 set does. From 3, only the version 5 set runs.
        if(newVersion == 4){
            if(oldVersion == 1) {
                // last changes to add to version 2
                addVersion3Changes(sqLiteDatabase, connectionSource);
                addVersion4Changes(sqLiteDatabase, connectionSource);
            }else if (oldVersion == 2) {
                addVersion4Changes(sqLiteDatabase, connectionSource);
            }
            // next changes to add to version 4
            addVersion5Changes(sqLiteDatabase, connectionSource);
        }
    }

    //Images
    public Image createImage(Image image) throws SQLException {
        // A plain insert, with no check for an existing row.
        getImageDao().create(image);
        return image;
    }

    public Image saveImage(Image image) throws SQLException {
        // Inserts when the image has no stored row, and updates it otherwise.
        getImageDao().createOrUpdate(image);
        return image;
    }

    //Team
    public Dao getTeamDao() throws SQLException {
        // Lazy fetch on first use. Every other DAO getter follows the same pattern.
        if (teamDao == null) {
            teamDao = getDao(Team.class);
        }
        return teamDao;
    }

    /**
     * A soft delete: the team row and every player row with this teamId get deleted = 1. The rows
     * remain, so restoreTeam can reverse the change.
     */
    public void deleteTeam(int id) throws SQLException {
        UpdateBuilder<Team, Integer> updateBuilder = getTeamDao().updateBuilder();
        updateBuilder.updateColumnValue("deleted", 1)
                .where()
                .idEq(id);
        updateBuilder.update();

        UpdateBuilder<Player, Integer> playerUpdateBuilder = getPlayerDao().updateBuilder();
        playerUpdateBuilder.updateColumnValue("deleted", 1)
                .where().eq("teamId", id);
        playerUpdateBuilder.update();
    }

    public void restoreTeam(int id) throws SQLException {
        UpdateBuilder<Team, Integer> updateBuilder = getTeamDao().updateBuilder();
        updateBuilder.updateColumnValue("deleted", 0)
                .where().idEq(id);
        updateBuilder.update();

        UpdateBuilder<Player, Integer> playerUpdateBuilder = getPlayerDao().updateBuilder();
        // Clears the flag on all of the team's players, including any that deletePlayer had
        // removed one by one before.
        playerUpdateBuilder.updateColumnValue("deleted", 0)
                .where().eq("teamId", id);
        playerUpdateBuilder.update();
    }

    public void updateTeam(int teamId, String name, int shape, int color, Image image) throws SQLException {
        // The image is stored first so that the team's image column refers to a saved row. A null
        // image is written as the new column value.
        if(image!=null) getImageDao().createOrUpdate(image);

        UpdateBuilder<Team, Integer> updateBuilder = getTeamDao().updateBuilder();
        updateBuilder.updateColumnValue("name", name);
        updateBuilder.updateColumnValue("shape", shape);
        updateBuilder.updateColumnValue("color", color);
        updateBuilder.updateColumnValue("image", image);
        updateBuilder.where().idEq(teamId);
        updateBuilder.update();
    }

    public void createTeam(String name, int shape, int color, Image image) throws SQLException{

        if(image!=null) getImageDao().createOrUpdate(image);

        Team team = new Team();
        team.setDeletable(true);
        team.setNote("");
        team.setShape(shape);
        team.setColor(color);
        team.setName(name);
        team.setImage(image);
        // The team row is inserted before its players, which reference it through setTeam.
        getTeamDao().create(team);

        createPlayersForTeam(team, true);
    }

    public Team getTeam(int id) throws SQLException{
        return ((Team)getTeamDao().queryForId(id));
    }

    public List getActiveTeams() throws SQLException{
        // Lists only teams that are not soft-deleted.
        return getTeamDao().queryForEq("deleted", 0);
    }

    /**
     * Lists teams that are not soft-deleted, excluding the given id.
     */
    public List getTeamsExcept(int id) throws SQLException {
        return getTeamDao()
                .queryBuilder()
                .where()
                .ne("id", id)
                .and().eq("deleted", 0)
                .query();
    }

    /**
     * Builds 20 players numbered and named 1 to 20. A player is a libero when i % 10 == 0, which
     * makes players 1 and 11 liberos. positionID cycles from 1 through the size of the positions
     * array. With 6 entries, player 7 (i = 6) gets position 1 again. The player order is left
     * unset.
     */
    public void createPlayersForTeam(Team team, boolean deletable) throws SQLException{
        int teamSize = 20, liberoInterval = 10;

        String playerName = context.getString(R.string.player);
        String [] availablePositions = context.getResources().getStringArray(R.array.positions);
        String defaultPositionName = "?";

        for(int i = 0; i < teamSize; i++){
            Player player = new Player();
            player.setName(playerName + " " + (i + 1));
            player.setTeam(team);
            player.setNumber(i + 1);
            player.setPosition(defaultPositionName);
            player.setLibero(i % liberoInterval == 0 ? 1 : 0);
            player.setPositionID((i % availablePositions.length) + 1);
            player.setDeletable(deletable);
            getPlayerDao().create(player);
        }
    }

    //Player
    public Dao getPlayerDao() throws SQLException {
        if (playerDao == null) {
            playerDao = getDao(Player.class);
        }
        return playerDao;
    }

    public List getPlayersForTeam(int id) throws SQLException {
        // Lists a team's players that are not soft-deleted, sorted by their "order" column in
        // ascending order.
        return getPlayerDao().queryBuilder().orderBy("order",true).where().eq("teamId", id)
                .and().eq("deleted",0).query();
    }

    public int updatePlayer(Player player) throws SQLException {
        // deletePlayerImage reads the stored row, so it must run before the update replaces that
        // row with the new state that has no image.
        if (player.getImage() != null) {
            saveImage(player.getImage());
        } else {
            deletePlayerImage(player);
        }
        return getPlayerDao().update(player);
    }

    /**
     * Clears a single player's soft-delete flag. Other players on the team are not touched.
     */
    public void restorePlayer(int id) throws SQLException{
        UpdateBuilder<Player, Integer> updateBuilder = getPlayerDao().updateBuilder();
        updateBuilder.updateColumnValue("deleted", 0)
                .where().idEq(id);
        updateBuilder.update();
    }

    /**
     * A soft delete of one player: the row stays and only its flag is set.
     */
    public void deletePlayer(int id) throws SQLException {
        UpdateBuilder<Player, Integer> updateBuilder = getPlayerDao().updateBuilder();
        updateBuilder.updateColumnValue("deleted", 1)
                .where().idEq(id);
        updateBuilder.update();
    }

    public int createPlayer(String name, int number, int libero, String email, int positionID, Image image, int teamID) throws SQLException{
        createImage(image);

        Team team = ((Team)getTeamDao().queryForId(teamID));
        // The new player goes after the active players: with 20 active players, the order is 21.
        // Soft-deleted players are not counted.
        int playersCount = getPlayersForTeam(team.getId()).size();
        int order = playersCount + 1;
        String defaultPosition = "?";

        Player player = new Player();
        player.setName(name);
        player.setNumber(number);
        player.setLibero(libero);
        // The email argument is stored in the player's note field.
        player.setNote(email);
        player.setPosition(defaultPosition);
        player.setPositionID(positionID);
        player.setImage(image);
        player.setTeam(team);
        player.setDeletable(true);
        player.setOrder(order);

        // Returns the number of rows that OrmLite inserted, not the new player id.
        return getPlayerDao().create(player);
    }

    /**
     * Reloads the player by id to find the image currently saved for it, then deletes that image
     * row. This method does not change the player row itself.
     */
    private void deletePlayerImage(Player player) throws SQLException{
        Player current = (Player) getPlayerDao().queryForSameId(player);
        if (current.getImage() != null) {
            DeleteBuilder<Image, Integer> deleteBuilder = getImageDao().deleteBuilder();
            deleteBuilder.where().idEq(current.getImage().getId());
            deleteBuilder.delete();
        }
    }

    //PlayerOnBoard

    public Dao getPlayerOnBoardDao() throws SQLException {
        if (playerOnBoardDao == null) {
            playerOnBoardDao = getDao(PlayerOnBoard.class);
        }
        return playerOnBoardDao;
    }

    //Image
    public Dao getImageDao() throws SQLException {
        if (imageDao == null) {
            imageDao = getDao(Image.class);
        }
        return imageDao;
    }

    //LinePoint

    public Dao getLinePointDao() throws SQLException {
        if (linePointDao == null) {
            linePointDao = getDao(LinePoint.class);
        }
        return linePointDao;
    }

    //Line
    public Dao getLineDao() throws SQLException {
        if (lineDao == null) {
            lineDao = getDao(Line.class);
        }
        return lineDao;
    }

    //BoardObject
    public Dao getBoardObjectDao() throws SQLException{
        if (boardObjectDao == null) {
            boardObjectDao = getDao(BoardObject.class);
        }
        return boardObjectDao;
    }

    public Dao getBoardDao() throws SQLException{
        if (boardDao == null) {
            boardDao = getDao(Board.class);
        }
        return boardDao;
    }

    public Board getBoard(int id) throws SQLException{
        // The id is boxed, so the cast is needed because the DAO is raw.
        return ((Board) getBoardDao().queryForId(id));
    }

    /**
     * Removes every row that belongs to the board but keeps the board row itself. Line points are
     * deleted before their line, and lines, objects and frame rows come from the board's loaded
     * collections. Players on the board are removed by one delete keyed on board_id.
     */
    public void deleteBoardContents(Board board) throws SQLException {
        List<Line> lines = board.getLines();
        for (Line line : lines) {
            List<LinePoint> points = line.getPoints();
            for (LinePoint point : points) {
                getLinePointDao().delete(point);
            }
            getLineDao().delete(line);
        }

        List<BoardObject> objects = board.getObjects();
        for (BoardObject object : objects) {
            getBoardObjectDao().delete(object);
        }

        DeleteBuilder<PlayerOnBoard, Integer> deletePlayerBuilder = getPlayerOnBoardDao().deleteBuilder();
        deletePlayerBuilder.where().eq("board_id", board.getId());
        deletePlayerBuilder.delete();

        List<VideoFrameObject> frameObjects = board.getFrameObjects();
        for (VideoFrameObject object : frameObjects) {
            getVideoFrameObjectDao().delete(object);
        }

        List<VideoFramePlayer> framePlayers = board.getFramePlayers();
        for (VideoFramePlayer player : framePlayers) {
            getVideoFramePlayerDao().delete(player);
        }

    }

    /**
     * With a folder id, this only unlinks the board from that one folder and keeps the board row
     * and its contents. With -1 it removes every folder entry, the board's contents (as
     * deleteBoardContents does: lines with their points, objects, players, frame rows) and the
     * board row.
     */
    public void removeBoard(Board board, int folderID) throws SQLException {
        if(folderID != -1){
            DeleteBuilder<FolderEntry,Integer> folderEntryDeleteBuilder = getFolderEntryDao().deleteBuilder();
            folderEntryDeleteBuilder.where().eq("boardId",board.getId()).and()
                    .eq("folderId",folderID);
            // The count is 0 when the board was not in that folder.
            int deletedCount = folderEntryDeleteBuilder.delete();
            Log.d("delete folder entries: ", String.valueOf(deletedCount));
            return;
        }

        // The entries go first, then the contents, then the board row, so no folder entry is left
        // pointing at a deleted board.
        DeleteBuilder<FolderEntry,Integer> folderEntryDeleteBuilder = getFolderEntryDao().deleteBuilder();
        folderEntryDeleteBuilder.where().eq("boardId",board.getId());
        folderEntryDeleteBuilder.delete();

        deleteBoardContents(board);

        getBoardDao().delete(board);
    }

    //VideoFrameObject
    public Dao getVideoFrameObjectDao() throws SQLException{
        if (videoFrameObjectDao == null) {
            videoFrameObjectDao = getDao(VideoFrameObject.class);
        }
        return videoFrameObjectDao;
    }

    //VideoFramePlayer
    public Dao getVideoFramePlayerDao() throws SQLException{
        if (videoFramePlayerDao == null) {
            videoFramePlayerDao = getDao(VideoFramePlayer.class);
        }
        return videoFramePlayerDao;
    }

    //Folder
    public Dao getFolderDao() throws SQLException{
        if (folderDao == null) {
            folderDao = getDao(Folder.class);
        }
        return folderDao;
    }

    //FolderEntry
    public Dao getFolderEntryDao() throws SQLException{
        if (folderEntryDao == null) {
            folderEntryDao = getDao(FolderEntry.class);
        }
        return folderEntryDao;
    }


    /**
     * Loads the matching rows and counts them. Callers use the result as the next 0-based order,
     * so a folder with 3 entries gives the new entry order 3.
     */
    public int countFolderEntries(int folderID) throws SQLException {
        List<FolderEntry> folderEntries = getFolderEntryDao().queryBuilder()
                .where().eq("folderId",folderID).query();
        return folderEntries.size();
    }

    public void createFolder(String name) throws SQLException {
        Folder folder = new Folder(name);
        getFolderDao().create(folder);
    }

    /**
     * Removes only the folder row. Its FolderEntry rows and the boards' folder_id values are not
     * changed here.
     */
    public void deleteFolder(int id) throws SQLException {
        getFolderDao().deleteById(id);
    }

    /**
     * Changes only the name column of the matching folder.
     */
    public void renameFolder(String name, int id) throws SQLException{
        UpdateBuilder<Folder, Integer> updateBuilder = getFolderDao().updateBuilder();
        updateBuilder.updateColumnValue("name", name)
                .where().idEq(id);
        updateBuilder.update();
    }

    //Position
    public Dao getPositionDao() throws SQLException {
        if (positionDao == null) {
            positionDao = getDao(Position.class);
        }
        return positionDao;
    }

    public void createPosition(String name, int order) throws SQLException {
        // A new position always starts with 0 as its third value, the same as the seeded
        // positions.
        Position position = new Position(name, order, 0);
        getPositionDao().create(position);
    }

    /**
     * A soft delete: getPositions(false) hides the position and restorePosition brings it back.
     */
    public void deletePosition(int id) throws SQLException {
        UpdateBuilder<Position, Integer> updateBuilder = getPositionDao().updateBuilder();
        updateBuilder.updateColumnValue("deleted", 1)
                .where().idEq(id);
        updateBuilder.update();
    }

    public void restorePosition(int id) throws SQLException{
        UpdateBuilder<Position, Integer> updateBuilder = getPositionDao().updateBuilder();
        updateBuilder.updateColumnValue("deleted", 0)
                .where().idEq(id);
        updateBuilder.update();
    }

    public List getPositions(boolean includeDeleted) throws SQLException{
        if(includeDeleted) return getPositionDao().queryForAll();
        return getPositionDao().queryForEq("deleted",0);
    }

    public Position getPosition(int id) throws SQLException{
        return ((Position) getPositionDao().queryForId(id));
    }

    public void updatePosition(String name, int order, int id) throws SQLException{
        UpdateBuilder<Position, Integer> updateBuilder = getPositionDao().updateBuilder();
        updateBuilder.updateColumnValue("name", name);
        // The order is written to the posOrder column.
        updateBuilder.updateColumnValue("posOrder", order);
        updateBuilder.where().idEq(id);
        updateBuilder.update();
    }

    /**
     * Unlinks the board from every folder but leaves the board row and its contents in place.
     */
    public void deleteFolderEntriesForBoard(int boardID) throws SQLException{
        DeleteBuilder<FolderEntry,Integer> folderEntryDeleteBuilder = getFolderEntryDao().deleteBuilder();
        folderEntryDeleteBuilder.where().eq("boardId",boardID);
        folderEntryDeleteBuilder.delete();
    }

    /**
     * Moves every board in the source folder to the root folder (id 1). rootFolder is an unsaved
     * Folder that only carries the id for queries and new entries.
     */
    public void removeBoardsFromFolder(int fromFolderID) throws SQLException {
        Folder rootFolder = new Folder();
        rootFolder.setId(1);

        List<Board> boardsInFolder = getBoardsInFolder(fromFolderID);

        for (Board board : boardsInFolder) {
            DeleteBuilder<FolderEntry,Integer> folderEntryDeleteBuilder = getFolderEntryDao().deleteBuilder();
            folderEntryDeleteBuilder.where()
                    .eq("folderId",fromFolderID).and()
                    .eq("boardId",board.getId());
            folderEntryDeleteBuilder.delete();

            List<FolderEntry> entries = getFolderEntryDao().queryBuilder()
                    .where().eq("folderId",rootFolder.getId()).and()
                    .eq("boardId",board.getId())
                    .query();

            // A board that is already in the root folder only loses its source entry, so it never
            // gets a duplicate root entry.
            if(entries.size()>0)
                continue;

            // Each new root entry is appended at the current end. For example, with 5 root entries
            // the next board gets order 5 and the one after gets 6.
            int order = countFolderEntries(rootFolder.getId());
            FolderEntry entry = new FolderEntry(board, rootFolder, order);
            getFolderEntryDao().create(entry);
        }

        // Also repoints the board's own folder_id column for boards whose stored folder was the
        // source folder.
        UpdateBuilder<Board, Integer> updateBuilder = getBoardDao().updateBuilder();
        updateBuilder.updateColumnValue("folder_id", rootFolder.getId()).where()
        .eq("folder_id",fromFolderID);
        updateBuilder.update();
    }

    /**
     * Gathers the board ids from the folder's entries, then loads those boards in one IN query.
     * The query has no ORDER BY, so the entry order is not applied. On a SQLException, it logs and
     * returns an empty list.
     */
    public List getBoardsInFolder(int folderID) {
        List<Board> boards = new ArrayList<>();

        try {
            List<FolderEntry> folderBoards = getFolderEntryDao().queryForEq("folderId",folderID);
            List<Integer> boardIds = new ArrayList<>();
            for (FolderEntry folderBoard : folderBoards) {
                boardIds.add(folderBoard.getBoard().getId());
            }
            boards = getBoardDao().queryBuilder().where()
                    .in("id",boardIds).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return boards;
    }

    /**
     * Overwrites all five columns in one update. Callers must pass every value, including ones
     * that have not changed.
     */
    public void updateBoard(int id, String name,String note, String points, String progressions, int frames) throws SQLException{
        UpdateBuilder<Board, Integer> updateBuilder = getBoardDao().updateBuilder();
        updateBuilder.updateColumnValue("name", name);
        updateBuilder.updateColumnValue("notes", note);
        updateBuilder.updateColumnValue("points", points);
        updateBuilder.updateColumnValue("progressions", progressions);
        updateBuilder.updateColumnValue("frames", frames);
        updateBuilder.where().idEq(id);
        updateBuilder.update();
    }

    /**
     * The undo counterpart to removeBoard with the same folderID meaning. With a folder id, only
     * the link is re-added, at the end of that folder, because the board row is expected to still
     * exist. With -1, the board and all its children are re-inserted from the snapshot.
     */
    public Board restoreBoard(BoardHistory.Snapshot backup, int folderID) throws SQLException {
        Board board = backup.getBoard();

        if(folderID != -1){
            Folder folder = (Folder) getFolderDao().queryForId(folderID);
            int order = countFolderEntries(folder.getId());
            FolderEntry entry = new FolderEntry(board, folder, order);
            int updated = getFolderEntryDao().create(entry);
            Log.d("restore folder entry: ", String.valueOf(updated));
            return getBoard(board.getId());
        }

        // The board is inserted first so that each child below can point at it through setBoard.
        getBoardDao().create(board);
        List<Line> lines = backup.getLines();
        for (Line line : lines) {
            // A failure on one line is printed and skipped, so the remaining lines and children
            // are still restored. Failures on objects, players or frame rows propagate instead.
            try {
                line.setBoard(board);
                getLineDao().create(line);

                List<LinePoint> points = line.getPoints();
                for (LinePoint point : points) {
                    // Each point is linked to the line just inserted before the point itself is
                    // inserted.
                    point.setLine(line);
                    getLinePointDao().create(point);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        List<BoardObject> boardObjects = backup.getObjects();
        for (BoardObject object : boardObjects) {
            object.setBoard(board);
            getBoardObjectDao().create(object);
        }

        List<PlayerOnBoard> playerOnBoards = backup.getPlayers();
        for (PlayerOnBoard player : playerOnBoards) {
            player.setBoard(board);
            getPlayerOnBoardDao().create(player);
        }

        // Frame rows are restored only for boards with more than one frame. With frames = 1, any
        // frame rows in the snapshot are ignored.
        if (board.getFrames() > 1) {
            List<VideoFrameObject> frameObjects = backup.getFrameObjects();
            for (VideoFrameObject object : frameObjects) {
                object.setBoard(board);
                getVideoFrameObjectDao().create(object);
            }

            List<VideoFramePlayer> framePlayers = backup.getFramePlayers();
            for (VideoFramePlayer player : framePlayers) {
                player.setBoard(board);
                getVideoFramePlayerDao().create(player);
            }
        }

        // Reads the board back so the caller gets the stored row rather than the snapshot object.
        return getBoard(board.getId());
    }
}
