/*
 * Maps a player placed on a board through board_id with an animation object id. Board has no
 * collection of these, so BoardHistory queries them by that column.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PlayerOnBoard {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true, columnName = "board_id")
    private Board board;
    @DatabaseField
    private int aniObjID;

    public void setBoard(Board board) {
        this.board = board;
    }
}
