/*
 * Maps a stored picture as a byte-array blob with a generated id; players and teams point at it
 * through their image columns.
 */
package com.ralsarex.coachboardvolleyball.data.models;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Image {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] data;

    /**
     * Used by ORMLite when reading.
     */
    public Image() {
    }

    public Image(byte[] data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
