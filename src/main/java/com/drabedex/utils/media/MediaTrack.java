/*
 * Holds one audio row read from a media-store cursor and exposes display-ready values. readCursor
 * fills the public fields. The getters turn null or placeholder tags into empty strings, and turn
 * the millisecond duration text into a number or a clock string.
 */
package com.drabedex.utils.media;

import android.database.Cursor;
import android.text.TextUtils;

import com.drabedex.utils.time.Duration;

public final class MediaTrack {
    /**
     * Column indexes are static and shared by all instances, so they are resolved from the first
     * cursor read and reused for later cursors. They are resolved again only while any of them is
     * still -1.
     */
    private static int albumColumn = -1;
    private static int artistColumn = -1;
    private static int dataColumn = -1;
    private static int durationColumn = -1;
    private static int idColumn = -1;
    private static int mimeColumn = -1;
    private static int titleColumn = -1;
    public String album;
    public String artist;
    public String durationText;
    public long id;
    public String mimeType;
    public String path;
    private String sdcardName;
    public StorageType storageType;
    public String title;
    private String unknownValue;

    public MediaTrack() {
        // Tag value that the getters treat as absent, the same as null.
        this.unknownValue = "<unknown>";
        this.sdcardName = "sdcard";
    }

    public final MediaTrack readCursor(Cursor cursor, StorageType storageType) {
        if (idColumn == -1 || dataColumn == -1 || titleColumn == -1 || artistColumn == -1 || albumColumn == -1 || durationColumn == -1 || mimeColumn == -1) {
            idColumn = cursor.getColumnIndex("_id");
            dataColumn = cursor.getColumnIndex("_data");
            titleColumn = cursor.getColumnIndex("title");
            artistColumn = cursor.getColumnIndex("artist");
            albumColumn = cursor.getColumnIndex("album");
            durationColumn = cursor.getColumnIndex("duration");
            mimeColumn = cursor.getColumnIndex("mime_type");
        }
        // Without an id the row is unusable, so null is returned instead of a partial track. A
        // failure in any other column just leaves that field null.
        try {
            this.id = cursor.getLong(idColumn);
        } catch (Exception e) {
            return null;
        }
        try {
            this.title = cursor.getString(titleColumn);
        } catch (Exception e) {
        }
        try {
            this.album = cursor.getString(albumColumn);
        } catch (Exception e) {
        }
        try {
            this.artist = cursor.getString(artistColumn);
        } catch (Exception e) {
        }
        try {
            this.durationText = cursor.getString(durationColumn);
        } catch (Exception e) {
        }
        try {
            this.path = cursor.getString(dataColumn);
        } catch (Exception e) {
        }
        try {
            this.mimeType = cursor.getString(mimeColumn);
        } catch (Exception e) {
        }
        this.storageType = storageType;
        return this;
    }

    public final String getArtist() {
        return (this.artist == null || this.unknownValue.equals(this.artist)) ? "" : this.artist;
    }

    public final String getTitle() {
        return (this.title == null || this.unknownValue.equals(this.title)) ? "" : this.title;
    }

    public final String getAlbum() {
        // The album getter also hides a value equal to sdcardName.
        return (this.album == null || this.unknownValue.equals(this.album) || this.sdcardName.equals(this.album)) ? "" : this.album;
    }

    public final String getPath() {
        return this.path != null ? this.path : "CODE_default";
    }

    public final String getFormattedDuration() {
        // Example: durationText "3725000" is 1 h, 2 min, 5 s, formatted "1:2:05". Seconds are
        // padded to two digits, minutes are not.
        if (TextUtils.isEmpty(this.durationText) || this.durationText.equalsIgnoreCase(this.unknownValue)) {
            return "-:--";
        }
        int durationMs = Integer.parseInt(this.durationText);
        Duration duration = new Duration(durationMs);
        int hours = duration.getHours();
        int minutes = duration.getMinutes();
        int seconds = duration.getSeconds();
        String secStr = seconds < 10 ? "0" + seconds : Integer.toString(seconds);
        return hours != 0 ? hours + ":" + minutes + ":" + secStr : minutes + ":" + secStr;
    }

    public final int getDurationMs() {
        // Returns -1 for null or non-numeric text.
        int res = -1;
        try {
            res = Integer.parseInt(this.durationText);
        } catch (Exception e) {
        }
        return res;
    }
}
