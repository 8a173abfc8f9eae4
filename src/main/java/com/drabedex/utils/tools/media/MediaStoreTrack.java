/*
 * Fills a track's fields from the current row of a MediaStore cursor, and tells by its MIME type
 * whether the track is Ogg. Column indices live in static fields shared by all instances; they are
 * looked up from the first cursor read and again only while any of them is -1. readFromCursor
 * returns this on success, or null when the id column cannot be read.
 */
package com.drabedex.utils.tools.media;

import android.database.Cursor;

public final class MediaStoreTrack {
    /**
     * -1 marks an index that has not been found. getColumnIndex also returns -1 for a missing
     * column, which forces another lookup on the next read.
     */
    private static int albumColumn = -1;
    private static int artistColumn = -1;
    private static int dataColumn = -1;
    private static int durationColumn = -1;
    private static int idColumn = -1;
    private static int mimeTypeColumn = -1;
    private static int titleColumn = -1;
    public String album;
    public String artist;
    public String duration;
    public StorageLocation location;
    public String mimeType;
    public String path;
    public long id;
    public String title;
    private String unknownArtist = "<unknown>";
    private String defaultPath = "sdcard";

    public final MediaStoreTrack readFromCursor(Cursor cursor, StorageLocation location) {
        // Once every index is known, the positions found in the first cursor are reused for each
        // later cursor.
        if (idColumn == -1 || dataColumn == -1 || titleColumn == -1 || artistColumn == -1 || albumColumn == -1 || durationColumn == -1 || mimeTypeColumn == -1) {
            idColumn = cursor.getColumnIndex("_id");
            dataColumn = cursor.getColumnIndex("_data");
            titleColumn = cursor.getColumnIndex("title");
            artistColumn = cursor.getColumnIndex("artist");
            albumColumn = cursor.getColumnIndex("album");
            durationColumn = cursor.getColumnIndex("duration");
            mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        try {
            // The id is the only required column: a failure here jumps to the outer catch and
            // returns null. Each other column has its own catch, so an unreadable one keeps its
            // previous value, which is null on a new instance.
            this.id = cursor.getLong(idColumn);
            try {
                this.title = cursor.getString(titleColumn);
            } catch (Exception ignored) {
            }
            try {
                this.album = cursor.getString(albumColumn);
            } catch (Exception ignored) {
            }
            try {
                this.artist = cursor.getString(artistColumn);
            } catch (Exception ignored) {
            }
            try {
                this.duration = cursor.getString(durationColumn);
            } catch (Exception ignored) {
            }
            try {
                this.path = cursor.getString(dataColumn);
            } catch (Exception ignored) {
            }
            try {
                this.mimeType = cursor.getString(mimeTypeColumn);
            } catch (Exception ignored) {
            }
            this.location = location;
            return this;
        } catch (Exception e) {
            return null;
        }
    }

    public final boolean isOgg() {
        // Matches "application/ogg" exactly or any MIME type containing "ogg", such as
        // "audio/ogg". A null type is not Ogg.
        return "application/ogg".equals(this.mimeType) || (this.mimeType != null && this.mimeType.contains("ogg"));
    }
}
