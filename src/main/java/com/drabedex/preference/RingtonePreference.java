/*
 * Dialog preference for choosing an alarm or notification sound from a searchable list. Opening
 * the dialog calls onContentReady, which binds the dialog views, applies the theme and either
 * starts a RingtoneLoadTask or rebinds an already filled adapter. Search and clear rewrite the
 * media selection and reload. A successful close stores the save time, title and path under the
 * key and its _title and _path suffixes and updates the summary; cancelling restores the last
 * saved path and title, and both outcomes stop playback. The LabelProvider texts and the adapter's
 * player objects must be set before the dialog opens.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.preference.adapter.RingtoneAdapter;
import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.preference.dialog.ResultListener;
import com.drabedex.preference.view.LabelProvider;
import com.drabedex.style.apply.FullStyleApplier;
import com.drabedex.utils.media.MediaState;
import com.drabedex.utils.media.MediaTrack;
import com.drabedex.utils.media.PlayerActions;
import com.drabedex.utils.media.StorageType;

import java.util.ArrayList;
import java.util.List;

public class RingtonePreference extends DialogPreference implements TextView.OnEditorActionListener, ContentViewListener, ResultListener {
    /**
     * Every track built by getDefaultRingtone is tagged with this storage type.
     */
    final public static StorageType storageLocation = StorageType.INTERNAL;

    private boolean keepSearch = false;
    private int volume = 100;
    private boolean increasing = false;
    private boolean looping = false;
    /**
     * Upper bound in milliseconds for listed tracks; -1 disables the limit in RingtoneLoadTask.
     */
    long maxDuration = -1;
    private int increasingStartValue = 0;
    private int increasingTime = 60000;
    private int ringtoneType = RingtoneManager.TYPE_ALARM;
    private int streamType = AudioManager.STREAM_ALARM;

    private TextView valueText;
    private LabelProvider texts;
    private Button searchButton;
    private Button clearButton;

    /**
     * ringtonePath and ringtoneTitle change while browsing; originalPath and savedTitle hold the
     * last saved pair so cancel can restore it.
     */
    String ringtonePath;
    String ringtoneTitle;
    String savedTitle;
    private String originalPath;

    /**
     * Filled by the media collectors during loading and reused as the search field's autocomplete
     * source.
     */
    List results;
    RingtoneAdapter adapter;
    ListView listView;
    AutoCompleteTextView searchText;
    /**
     * Selection over MediaStore audio columns plus its arguments; null for both means no filter,
     * so every track is collected.
     */
    String selection;
    String[] selectionArgs;

    /**
     * Bit flags read by RingtoneLoadTask: 1 and 2 are tested as separate bits, and 3 combines
     * both.
     */
    private final int ACTION_LOAD    = 1;
    private final int ACTION_RESTORE = 2;
    private final int ACTION_SEARCH  = 3;

    /**
     * Each call starts a new task; the flag travels as its single Integer parameter.
     */
    private void startLoading(int params) {
        new RingtoneLoadTask(this).execute(new Integer[]{params});
    }

    /**
     * Static helper for the clear button: with selection and arguments null the next load collects
     * all tracks again.
     */
    static void clearSearch(RingtonePreference preference) {
        preference.selection = null;
        preference.selectionArgs = null;
        preference.searchText.setText("");
        preference.startLoading(preference.ACTION_SEARCH);
    }

    public RingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        ringtoneType = RingtoneManager.TYPE_ALARM;
        streamType = AudioManager.STREAM_ALARM;
        iconEnabled = true;

        // getKey already works here because the superclass constructor read the key attribute;
        // summary and both titles come from the same key_title entry, so a never-saved preference
        // starts with them null.
        setSummary(sharedPreferences.getString(getKey()+"_title", null));
        ringtonePath = originalPath = sharedPreferences.getString(getKey()+"_path", null);
        ringtoneTitle = savedTitle = sharedPreferences.getString(getKey()+"_title", null);

        results = new ArrayList();
        // Created once per preference, so a filled adapter survives between dialog openings and
        // lets onContentReady skip reloading.
        adapter = new RingtoneAdapter(this, getContext());

        setDialogLayout(LayoutResources.ringtoneDialog);
        setDialogListener(this);
        showIcon();
    }

    /**
     * Unregisters the adapter's receivers and stops the playback service by its action; runs on
     * every dialog close and on Back.
     */
    private void stopPlayback() {
        adapter.unregisterReceivers();
        Intent intent = new Intent();
        intent.setAction(adapter.getIntentActions().getServiceAction());
        getContext().stopService(intent);
    }

    /**
     * The key itself stores the save time in milliseconds next to key_title and key_path; commit
     * writes synchronously.
     */
    final public void saveSelection(String title, String path) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());

        SharedPreferences.Editor e = pref.edit();
        e.putLong(getKey(), System.currentTimeMillis());
        e.putString(getKey()+"_title", title);
        e.putString(getKey()+"_path", path);
        e.commit();
    }

    @Override protected final void onDialogClosed(boolean success) {
        if (success) {
            saveSelection(ringtoneTitle, ringtonePath);
            originalPath = ringtonePath;
            savedTitle = ringtoneTitle;

            // valueText is bound in onContentReady, so this relies on the dialog content having
            // been created before closing.
            if (valueText.getText()!=null) {
                setSummary(valueText.getText().toString());
            }

            if (preferenceChangeListener!=null) {
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
            }
        } else {
            // Cancel puts back the path and title last saved.
            ringtonePath=originalPath;
            ringtoneTitle=savedTitle;
        }

        // Playback stops on both outcomes, after the state has been saved or restored.
        stopPlayback();
    }

    /**
     * Called on the UI thread once items exist: binds the adapter, scrolls to the current track,
     * shows the working title, rebuilds the autocomplete from results and registers the receivers
     * that stopPlayback later unregisters.
     */
    final void updateList() {
        listView.setAdapter(adapter);
        adapter.scrollToCurrent(listView);

        setRingtoneTitle(ringtoneTitle);

        ArrayAdapter aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, results);
        searchText.setAdapter(aa);
        adapter.registerReceivers();
    }

    public final void setRingtoneTitle(String title) {
        ringtoneTitle = title;

        // valueText exists only after onContentReady, so before that only the field changes.
        if (valueText!=null) {
            valueText.setText(ringtoneTitle);
        }
    }

    public final String getPath() {
        return ringtonePath;
    }

    public final void setPath(String path) {
        this.ringtonePath = path;
    }

    /**
     * Builds a pseudo-track with id -2 for the system default sound: the notification type uses
     * the summary label and the notification default, any other type the title label and the alarm
     * default. It prepares a MediaPlayer to read the duration, returns null if the sound cannot be
     * opened or prepared, and releases the player either way. It runs on the loader's worker
     * thread and needs texts set.
     */
    final MediaTrack getDefaultRingtone () {
        MediaTrack song = new MediaTrack();
        Uri uri;

        if(ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
            song.path = "CODE_default_notification";
            song.title = texts.getSummary();
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            song.path = "CODE_default";
            song.title = texts.getTitle();
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }

        song.id = -2;
        song.storageType = storageLocation;

        MediaPlayer mp = null;

        try {
            mp = new MediaPlayer();

            mp.setDataSource(getContext(), uri);

            mp.setAudioStreamType(streamType);
            mp.prepare();
        } catch (Exception e) {
            if (mp != null) {
                mp.release();
            }
            mp=null;
        }

        if (mp == null) {
            song = null;
        } else {
            // durationText holds the player's millisecond duration as a decimal string.
            song.durationText = Integer.toString(mp.getDuration());
            mp.release();
        }

        return song;
    }

    public final int getVolume() {
        return volume;
    }

    public final boolean isLooping() {
        return looping;
    }

    public final boolean isIncreasing() {
        return increasing;
    }

    public final int getIncreasingStartValue() {
        return increasingStartValue;
    }

    public final int getIncreasingTime() {
        return increasingTime;
    }

    public final int getStreamType() {
        return streamType;
    }

    public final LabelProvider getTexts() {
        return texts;
    }

    public final void setTexts(LabelProvider texts) {
        this.texts = texts;
    }

    public final void setPlayer(PlayerActions actions, MediaState state) {
        adapter.setPlayer(actions, state);
    }

    /**
     * Matches the typed text anywhere in artist, display name, title or album; the text is bound
     * to each of the four placeholders as an argument, so input rock becomes %rock% four times.
     */
    final void search () {
        String pattern = "%"+searchText.getText().toString() +"%";
        selection = new StringBuilder().append(MediaStore.Audio.AudioColumns.ARTIST).append(" like ? OR ").
                append(MediaStore.Audio.AudioColumns.DISPLAY_NAME).append(" like ? OR ").
                append(MediaStore.Audio.AudioColumns.TITLE).append(" like ? OR ").
                append(MediaStore.Audio.AudioColumns.ALBUM).append(" like ?").
                toString();

        selectionArgs = new String[]{pattern, pattern, pattern, pattern};
        startLoading(ACTION_SEARCH);
    }

    @Override
    public final void onContentReady(final View view) {
        // Fails before touching any view: the player objects come from setPlayer and the labels
        // from setTexts, and both must be set before the dialog opens.
        if (adapter.getIntentActions() == null || adapter.getPlayerState() == null) {
            throw new IllegalStateException("Preference "+getClass().getName()+" has empty MediaPlayerActions or MediaPlayerState objects.");
        }

        if (texts == null) {
            throw new IllegalStateException("Preference "+getClass().getName()+" has empty RingtonePreferenceTexts");
        }

        listView = (ListView) view.findViewById(IdResources.ringtoneList);
        valueText = (TextView) view.findViewById(IdResources.selectedTitle);
        searchText = (AutoCompleteTextView) view.findViewById(IdResources.searchText);
        // The hint and the search button share the positive label; the clear button uses the
        // negative one.
        searchText.setHint(texts.getPositiveText());

        searchButton = (Button) view.findViewById(IdResources.searchButton);
        searchButton.setText(texts.getPositiveText());

        clearButton = (Button) view.findViewById(IdResources.clearButton);
        clearButton.setText(texts.getNegativeText());

        if (theme!=null) {
            if (theme.getFontProvider()!=null) {
                FullStyleApplier fullStyleApplier = new FullStyleApplier(theme.getFontProvider());
                fullStyleApplier.applyStyle(searchButton, getResources());
                fullStyleApplier.applyStyle(clearButton, getResources());
            }

            // A divider id of 0 keeps the list's default divider.
            if (theme.getColorTheme()!=null && theme.getColorTheme().getDividerResId()!=0){
                listView.setDivider(resources.getDrawable(theme.getColorTheme().getDividerResId()));
            }
        }

        listView.setVerticalScrollBarEnabled(true);
        searchText.setOnEditorActionListener(this);
        searchButton.setOnClickListener(searchClickListener);
        clearButton.setOnClickListener(clearClickListener);

        // Loads only when the adapter is empty, first dropping any earlier search filter unless
        // keepSearch is set; a filled adapter from an earlier opening is just rebound through
        // updateList.
        if (adapter.isSongListEmpty()) {
            if (!keepSearch) {
                selection = null;
                selectionArgs = null;
            }
            startLoading(ACTION_LOAD);
        } else {
            updateList();
        }

        if (!searchButton.hasFocus()) {
            searchButton.requestFocus();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;

        // Only a real Enter key event starts a search; editor actions that arrive with a null
        // event are left unhandled.
        if (event==null || event.getKeyCode()!=KeyEvent.KEYCODE_ENTER) {
            handled=false;
        } else {
            search();
            handled=true;
        }

        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event == null) {
            return super.onKeyDown(keyCode, event);
        } else {
            Intent i;

            // Back stops playback, while the call, end call, home, camera and focus keys send the
            // interrupt action to the service; every event still goes on to the superclass.
            if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
                stopPlayback();
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_CALL || event.getKeyCode() == KeyEvent.KEYCODE_ENDCALL ||
                event.getKeyCode() == KeyEvent.KEYCODE_HOME || event.getKeyCode() == KeyEvent.KEYCODE_CAMERA ||
                event.getKeyCode() == KeyEvent.KEYCODE_FOCUS) {
                i=new Intent(adapter.getIntentActions().getInterruptAction());
                getContext().startService(i);
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Instance initialisers run before the constructor body, so both listeners exist by the time
     * onContentReady attaches them.
     */
    View.OnClickListener searchClickListener = new RingtoneSearchListener(this);

    View.OnClickListener clearClickListener = new RingtoneClearListener(this);
}
