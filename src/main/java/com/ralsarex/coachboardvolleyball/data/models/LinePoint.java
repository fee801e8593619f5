/*
 * Maps one point of a line, linked to its line through a foreign key column.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class LinePoint {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true)
    private Line line;

    public void setLine(Line line) {
        this.line = line;
    }
}
