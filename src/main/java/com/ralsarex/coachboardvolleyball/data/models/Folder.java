/*
 * Maps a folder row; setId lets fixed folders be inserted at chosen ids, and deletable starts as
 * true until setDeletable changes it.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Folder {

    // The root and trash folders are created at fixed ids.
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private boolean deletable = true;

    /**
     * No-argument constructor that ORMLite uses to build rows it reads.
     */
    public Folder() {
    }

    public Folder(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
