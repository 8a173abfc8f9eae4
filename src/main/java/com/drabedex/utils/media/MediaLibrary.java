package com.drabedex.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drabedex.utils.records.TrackRecord;

import java.util.List;

public final class MediaLibrary {
    /**
     * A timestamp of -1 means no duration limit.
     */
    private static long unlimited = -1;

    /**
     * Skips empty values and duplicates.
     */
    private static void addUnique(String value, List<String> artists) {
        if (!TextUtils.isEmpty(value) && !artists.contains(value)) {
            artists.add(value);
        }
    }

    public static void collectInternal(List tracks, List artists, TrackRecord playlistRecord, Context context) {
        collect(tracks, artists, playlistRecord, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, context);
    }

    private static void collect(List tracks, List artists, TrackRecord playlistRecord, Uri contentUri, Context context) {
        if (tracks != null && artists != null && playlistRecord != null) {
            // The record's name is used as the selection and its tags as the selection arguments.
            Cursor cursor = context.getContentResolver().query(contentUri, null, playlistRecord.name, playlistRecord.tags, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MediaTrack track;
                        if (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(contentUri)) {
                            track = new MediaTrack().readCursor(cursor, StorageType.EXTERNAL);
                        } else {
                            track = new MediaTrack().readCursor(cursor, StorageType.INTERNAL);
                        }
                        if (playlistRecord.timestamp == unlimited) {
                            tracks.add(track);
                            // The list gets titles and albums as well as artists.
                            addUnique(track.getTitle(), artists);
                            addUnique(track.getArtist(), artists);
                            addUnique(track.getAlbum(), artists);
                        } else if (track.getDurationMs() < playlistRecord.timestamp) {
                            tracks.add(track);
                            addUnique(track.getTitle(), artists);
                            addUnique(track.getArtist(), artists);
                            addUnique(track.getAlbum(), artists);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }

    public static void collectExternal(List tracks, List artists, TrackRecord playlistRecord, Context context) {
        collect(tracks, artists, playlistRecord, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, context);
    }
}
