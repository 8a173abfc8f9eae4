/*
 * Queries the media store for audio rows and fills a caller's track list plus a list of distinct
 * suggestion strings. collectInternal and collectExternal only choose the content URI. collect
 * runs the query with the TrackRecord's selection and arguments, wraps each row in a MediaTrack
 * tagged with its storage type, and filters by maxDuration. For each kept track it adds the title,
 * artist and album to the suggestions. Both lists are changed in place, so calling both entry
 * points on the same lists merges their results.
 */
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
     * A maxDuration of -1 means no duration limit.
     */
    private static long unlimited = -1;

    /**
     * Skips null or empty values and values already present. contains is a linear scan, so the
     * cost grows with the list.
     */
    private static void addUnique(String value, List<String> suggestions) {
        if (!TextUtils.isEmpty(value) && !suggestions.contains(value)) {
            suggestions.add(value);
        }
    }

    public static void collectInternal(List tracks, List suggestions, TrackRecord query, Context context) {
        collect(tracks, suggestions, query, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, context);
    }

    private static void collect(List tracks, List suggestions, TrackRecord query, Uri contentUri, Context context) {
        // A null list or query makes the call a silent no-op.
        if (tracks != null && suggestions != null && query != null) {
            Cursor cursor = context.getContentResolver().query(contentUri, null, query.selection, query.selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MediaTrack track;
                        if (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(contentUri)) {
                            track = new MediaTrack().readCursor(cursor, StorageType.EXTERNAL);
                        } else {
                            track = new MediaTrack().readCursor(cursor, StorageType.INTERNAL);
                        }
                        // A row is kept when no limit is set, or when its duration is strictly
                        // below the limit. Unparsable duration text reports -1, so it passes any
                        // non-negative limit.
                        if (query.maxDuration == unlimited) {
                            tracks.add(track);
                            addUnique(track.getTitle(), suggestions);
                            addUnique(track.getArtist(), suggestions);
                            addUnique(track.getAlbum(), suggestions);
                        } else if (track.getDurationMs() < query.maxDuration) {
                            tracks.add(track);
                            addUnique(track.getTitle(), suggestions);
                            addUnique(track.getArtist(), suggestions);
                            addUnique(track.getAlbum(), suggestions);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }

    public static void collectExternal(List tracks, List suggestions, TrackRecord query, Context context) {
        collect(tracks, suggestions, query, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, context);
    }
}
