/*
 * Maps a playing position with a name, its place in the ordering and an int soft-delete flag. The
 * second constructor sets all three at once.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Position {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private int posOrder;
    @DatabaseField
    private int deleted;

    public Position() {
    }

    public Position(String name, int posOrder, int deleted) {
        this.name = name;
        this.posOrder = posOrder;
        this.deleted = deleted;
    }
}
