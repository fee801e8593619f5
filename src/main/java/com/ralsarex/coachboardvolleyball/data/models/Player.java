/*
 * Maps a team member row, linked to its team and to an optional image, with ordering, identity and
 * position columns and int flags for soft deletion and libero. The setters let the database helper
 * build and edit players before saving them.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Player {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true, columnName = "teamId")
    private Team team;
    @DatabaseField
    private int order;
    /**
     * Set to 1 when the player or its team is deleted and reset on restore; getPlayersForTeam
     * leaves such players out, as the tests show.
     */
    @DatabaseField
    private int deleted;
    @DatabaseField
    private String name;
    @DatabaseField
    private int number;
    /**
     * 1 marks a libero; on each seeded team the players numbered 1 and 11 carry it.
     */
    @DatabaseField
    private int libero;
    @DatabaseField
    private String note;
    @DatabaseField
    private String position;
    @DatabaseField
    private int positionID;
    @DatabaseField(foreign = true, columnName = "image")
    private Image image;
    /**
     * Seeded players are stored with false, and players made through createPlayer or createTeam
     * are stored with true.
     */
    @DatabaseField
    private boolean deletable;

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLibero(int libero) {
        this.libero = libero;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionID(int positionID) {
        this.positionID = positionID;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
