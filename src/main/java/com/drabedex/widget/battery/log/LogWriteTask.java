/*
 * Appends one battery reading to a log file on external storage as a single JSON line, working on
 * an AsyncTask background thread. It reads the static voltage, level and temperature held in
 * BatteryMonitor and creates the directory and file if they are absent. When the file exceeds the
 * size limit from LongPrefs, PeriodicLogger.trimFile shortens it first. Each line holds the keys
 * v, l, t, a locale date d and a time t1 that follows the device's 12 or 24 hour setting. The
 * Context is held until onPostExecute clears it.
 */
package com.drabedex.widget.battery.log;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.Time;

import com.drabedex.utils.time.Meridiem;
import com.drabedex.widget.battery.settings2.LongPrefs;
import com.drabedex.widget.battery.service.BatteryMonitor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;

import lohan.SmaliHook;

import org.json.JSONObject;

public final class LogWriteTask extends AsyncTask {
	private Context context;
	private String fileName;
	private String dirName;

	/**
	 * dirName and fileName are joined directly to the external storage root path, with no
	 * separator added.
	 */
	public LogWriteTask(String dirName, String fileName, Context context) {
		this.context = context;
		this.dirName = dirName;
		this.fileName = fileName;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Drops the Context after the write so the finished task no longer holds a reference
			// to it.
			this.context = null;
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.writeRecord();
	}

	private Void writeRecord() {
		// A level of 0 skips the whole write, so no line is logged for that reading.
		if(BatteryMonitor.level == 0) {
			return null;
		}

		File sd = Environment.getExternalStorageDirectory();
		new File(sd + this.dirName).mkdirs();
		File file = new File(sd + this.fileName);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		long logSizeLimit = LongPrefs.getLogSize(this.context);
		// Trimming happens before the new line is appended, not after.
		if(SmaliHook.length(file) > logSizeLimit) {
			PeriodicLogger.trimFile(this.dirName, this.fileName, file, logSizeLimit);
		}

		try {
			Calendar calendar = Calendar.getInstance();
			DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this.context);
			JSONObject entry = new JSONObject();
			entry.put("v", BatteryMonitor.voltage);
			entry.put("l", BatteryMonitor.level);
			entry.put("t", BatteryMonitor.temperature);
			// d holds only the date, in the user's locale short date format; the time of day goes
			// in t1.
			entry.put("d", dateFormat.format(calendar.getTimeInMillis()));
			long millis = calendar.getTimeInMillis();
			Time time = new Time();
			time.set(millis);
			String minute;
			// Minutes below 10 get a leading zero: hour 9 and minute 5 become 9:05.
			if (time.minute < 10) {
				minute = "0" + time.minute;
			} else {
				minute = Integer.toString(time.minute);
			}
			String t;
			if (android.text.format.DateFormat.is24HourFormat(this.context)) {
				// Hours are not padded, so the 24 hour form gives 7:05 and 19:05.
				t = time.hour + ":" + minute;
			} else {
				// The 12 hour form takes its hour and its AM or PM label from Meridiem.
				Meridiem meridiem = Meridiem.fromHour(time.hour);
				String ampm = meridiem.am ? " " + Meridiem.getAmLabel() : " " + Meridiem.getPmLabel();
				t = meridiem.hour + ":" + minute + ampm;
			}
			entry.put("t1", t);

			// The FileWriter opens in append mode, so earlier lines stay in place.
			BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
			// The flat entry is written, matching the keys readRecords parses.
			try {
				bw.append(entry.toString());
				bw.newLine();
				bw.flush();
			} finally {
				// Closed in finally so the file handle is released even when append or newLine
				// fails.
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
