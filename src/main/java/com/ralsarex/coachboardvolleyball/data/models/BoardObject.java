/*
 * Maps one object placed on a board, with its text style and size and an animation object id, tied
 * to its board by a foreign key.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class BoardObject {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int textStyle;
    @DatabaseField
    private int textSize;
    @DatabaseField
    private int aniObjID;
    @DatabaseField(foreign = true)
    private Board board;

    public void setBoard(Board board) {
        this.board = board;
    }
}
