/*
 * Joins a board to a folder through the boardId and folderId columns. Each link is its own row, so
 * one board can sit in several folders at once, each with its own order.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Places a board in a folder, at a position among the folder's boards.
 */
@DatabaseTable
public class FolderEntry {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true, columnName = "boardId")
    private Board board;
    @DatabaseField(foreign = true, columnName = "folderId")
    private Folder folder;
    @DatabaseField
    private int order;

    /**
     * Needed by ORMLite when reading rows.
     */
    public FolderEntry() {
    }

    public FolderEntry(Board board, Folder folder, int order) {
        this.board = board;
        this.folder = folder;
        this.order = order;
    }

    public Board getBoard() {
        return board;
    }
}
