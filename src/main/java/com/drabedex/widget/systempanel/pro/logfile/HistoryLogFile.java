package com.drabedex.widget.systempanel.pro.logfile;

import com.drabedex.widget.systempanel.logfile.LogFileStorage;

/**
 * The battery history log; its alarm broadcasts the action below to the battery monitor.
 */
public final class HistoryLogFile extends LogFileStorage {
    @Override
    public String getAction() {
        // The same action string is returned on every call. Alarms and the receivers that filter
        // for them must use this exact text.
        return "com.drabedex.widget.systempanel.pro.ACTION_LOG";
    }
}
