/*
 * Maps a per-frame object row of an animated board, linked by a foreign board key; Board loads
 * these eagerly into its frameObjects.
 */
package com.ralsarex.coachboardvolleyball.data.video;

import com.ralsarex.coachboardvolleyball.data.models.Board;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class VideoFrameObject {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true)
    private Board board;

    public void setBoard(Board board) {
        this.board = board;
    }
}
