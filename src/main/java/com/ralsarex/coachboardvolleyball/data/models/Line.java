/*
 * Maps a line drawn on a board in a given frame with its thickness. Its points load eagerly with
 * it, and getPoints returns a new list copied from that collection.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class Line {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int frame;
    @DatabaseField
    private int lineThickness;
    @DatabaseField(foreign = true)
    private Board board;
    @ForeignCollectionField(eager = true)
    private ForeignCollection<LinePoint> points;

    public void setBoard(Board board) {
        this.board = board;
    }

    /**
     * A fresh copy on each call.
     */
    public List<LinePoint> getPoints() {
        return new ArrayList<>(points);
    }
}
