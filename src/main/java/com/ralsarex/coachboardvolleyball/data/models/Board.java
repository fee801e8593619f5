/*
 * Maps a board row with its text columns, frame count and folder link, and loads its lines,
 * objects and frame rows eagerly. The getters return new lists, so changes to a returned list do
 * not reach ORMLite's foreign collections.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.ralsarex.coachboardvolleyball.data.video.VideoFrameObject;
import com.ralsarex.coachboardvolleyball.data.video.VideoFramePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A play drawn on the court. Its contents are loaded with it (the lines with their points), so a
 * board read before it is removed still holds them.
 */
@DatabaseTable
public class Board {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String notes;
    @DatabaseField
    private String points;
    @DatabaseField
    private String progressions;
    @DatabaseField
    private int frames;
    @DatabaseField(foreign = true, columnName = "folder_id")
    private Folder folder;
    /**
     * A level of 2 lets eager loading reach one step further, so each loaded line also brings its
     * own points collection.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    private ForeignCollection<Line> lines;
    @ForeignCollectionField(eager = true)
    private ForeignCollection<BoardObject> objects;
    @ForeignCollectionField(eager = true)
    private ForeignCollection<VideoFrameObject> frameObjects;
    @ForeignCollectionField(eager = true)
    private ForeignCollection<VideoFramePlayer> framePlayers;

    public int getId() {
        return id;
    }

    public Folder getFolder() {
        return folder;
    }

    public int getFrames() {
        return frames;
    }

    /**
     * Copies the collection on every call; a caller may sort or edit the result without touching
     * the board's loaded rows.
     */
    public List<Line> getLines() {
        return new ArrayList<>(lines);
    }

    public List<BoardObject> getObjects() {
        return new ArrayList<>(objects);
    }

    public List<VideoFrameObject> getFrameObjects() {
        return new ArrayList<>(frameObjects);
    }

    public List<VideoFramePlayer> getFramePlayers() {
        return new ArrayList<>(framePlayers);
    }
}
