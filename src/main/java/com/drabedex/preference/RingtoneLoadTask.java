/*
 * Background loader for a RingtonePreference's track list. doInBackground builds a fresh list
 * holding the default ringtone when it fits the duration limit, then the internal and external
 * media matching the preference's current selection, and publishes the action flags.
 * onProgressUpdate, on the UI thread, hands the list to the adapter and runs the steps the flags
 * select.
 */
package com.drabedex.preference;

import android.os.AsyncTask;

import com.drabedex.utils.media.MediaLibrary;
import com.drabedex.utils.media.MediaTrack;
import com.drabedex.utils.records.TrackRecord;

import java.util.ArrayList;
import java.util.List;

public final class RingtoneLoadTask extends AsyncTask {
    final RingtonePreference preference;
    /**
     * Built on the worker thread and read in onProgressUpdate; publishProgress is the hand-off
     * between them.
     */
    List results;

    public RingtoneLoadTask(final RingtonePreference preference) {
        this.preference = preference;
    }

    @Override
    protected final Object doInBackground(final Object[] args) {
        Integer[] params = (Integer[]) args;
        int i = 0;

        if (params!=null && params.length>0) {
            i=params[0];
        }

        results = new ArrayList();
        MediaTrack def = preference.getDefaultRingtone();

        if (def!=null) {
            // A maxDuration of -1 means no limit; otherwise the default is kept only when strictly
            // shorter than maxDuration.
            if(preference.maxDuration == -1) {
                results.add(def);
            } else {
                if(def.getDurationMs() < preference.maxDuration) {
                    results.add(def);
                }
            }
        }

        TrackRecord query = new TrackRecord();
        query.selection = preference.selection;
        query.selectionArgs = preference.selectionArgs;
        query.maxDuration = preference.maxDuration;

        // Both collectors get this list and the preference's own results list; updateList builds
        // the search autocomplete from the latter.
        MediaLibrary.collectInternal(results, preference.results, query, preference.getContext());
        MediaLibrary.collectExternal(results, preference.results, query, preference.getContext());

        // The flags reach the UI thread through publishProgress; the task's result itself is
        // always null.
        publishProgress(new Integer[]{i});
        return null;
    }

    @Override
    protected final void onProgressUpdate(final Object[] values) {
        super.onProgressUpdate(values);

        preference.adapter.setSongs(results);
        preference.adapter.notifyDataSetChanged();

        Integer[] params = (Integer[]) values;
        int i = 0;

        if (params!=null && params.length>0) {
            i=params[0];
        }

        // flags: 1 = load, 2 = restore, 3 = search
        if ((i & 1) == 1) {
            preference.updateList();
        }

        if ((i & 2) == 2) {
            preference.adapter.selectByName(preference.ringtonePath);
            preference.savedTitle=preference.ringtoneTitle;
        }

        // ACTION_SEARCH is 3, which sets bits 1 and 2, so a search also runs updateList and the
        // restore step before the adapter is set again.
        if ((i & 3) == 3) {
            preference.listView.setAdapter(preference.adapter);
        }
    }

}
