/*
 * Maps a team row with name, note, colour, shape, an optional image and two flags. setId allows a
 * fixed id for seeding, and the setters let the helper create and edit teams before saving them.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Team {

    // The two default teams are created at fixed ids.
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String note;
    @DatabaseField
    private int color;
    @DatabaseField
    private int shape;
    @DatabaseField(foreign = true, columnName = "image")
    private Image image;
    /**
     * The two seeded teams hold false, and teams made through createTeam hold true.
     */
    @DatabaseField
    private boolean deletable;
    /**
     * 1 after deleteTeam and back to 0 after restoreTeam; active-team queries skip rows where it
     * is set.
     */
    @DatabaseField
    private int deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
