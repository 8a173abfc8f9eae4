/*
 * Fixes the log location for PeriodicLogger subclasses. The file path sits inside the directory
 * from getDirName, and both methods are final so subclasses cannot move the log.
 */
package com.drabedex.widget.systempanel.logfile;

import com.drabedex.widget.battery.log.PeriodicLogger;

public abstract class LogFileStorage extends PeriodicLogger {

    @Override
    public final String getFileName() {
        return "/Drabedex/SystemPanel/caynaxbattery_-_history.xml";
    }

    @Override
    public final String getDirName() {
        return "/Drabedex/SystemPanel";
    }
}
