/*
 * Base for a periodic battery logger. A subclass supplies the broadcast action, the log file path
 * and its directory. This class schedules and cancels the alarms, starts writes, reads the log
 * back as chart points and deletes it. scheduleAlarm writes one record at once, then sets a
 * repeating RTC_WAKEUP alarm that broadcasts the subclass's action. Each write goes through
 * LogWriteTask, which calls trimFile here once the file grows past the size limit. Paths are
 * joined to the external storage root by plain string concatenation.
 */
package com.drabedex.widget.battery.log;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.drabedex.widget.battery.settings.ChartPoint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import lohan.SmaliHook;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PeriodicLogger {
	public abstract String getAction();

	public final void scheduleAlarm(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(this.getAction());
		// Writes a reading straight away, since the first alarm fires only one interval later.
		runWriteTask(context);
		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent for this action and request code
		// 0 before this one is created.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
		long interval;
		String intervalString = LoggerPrefs.getRecordInterval(context);
		try {
			interval = Long.parseLong(intervalString);
		} catch(NumberFormatException e) {
			// An interval setting that cannot be parsed falls back to 300000 ms, five minutes.
			interval = 300000L;
		}
		// With the default 300000, the first fire comes five minutes after scheduling and then
		// every five minutes.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pi);
	}

	public final void cancelAlarm(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this.getAction());
		// Uses the same action, request code and flag as scheduleAlarm, so the PendingIntent
		// matches the scheduled one, as cancel needs.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(pi);
	}

	public abstract String getFileName();
	public abstract String getDirName();

	public final void runWriteTask(Context context) {
		// LogWriteTask ignores the argument passed to execute.
		new LogWriteTask(getDirName(), getFileName(), context).execute(1);
	}

	/**
	 * Parses each line as JSON into a ChartPoint from the keys t, l and v; d and t1 are not read.
	 * Lines that fail to parse are skipped with a logged trace, so a partly corrupt file still
	 * yields its readable points in file order.
	 */
	public final List<ChartPoint> readRecords() throws IOException {
		File sd = Environment.getExternalStorageDirectory();
		File file = new File(sd + getFileName());
		List<ChartPoint> records = new ArrayList<ChartPoint>();
		InputStream fis;
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			// A missing file reaches the caller as a FileNotFoundException.
			throw PeriodicLogger.<RuntimeException>sneakyThrow(e);
		}
		InputStreamReader isr = new InputStreamReader(fis);
		BufferedReader reader = new BufferedReader(isr);
		String line;

		try {
			while((line = reader.readLine()) != null) {
				try {
					JSONObject obj = new JSONObject(line);
					ChartPoint point = new ChartPoint();
					point.temperature = obj.getInt("t");
					point.level = obj.getInt("l");
					point.voltage = obj.getInt("v");
					records.add(point);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// A read error escapes as the original IOException once the finally block has closed
			// the streams.
			throw PeriodicLogger.<RuntimeException>sneakyThrow(e);
		} finally {
			// Each close gets its own try, so one failure does not skip the others.
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				isr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return records;
	}

	/**
	 * Returns true only when the file existed and was deleted; any exception gives false.
	 */
	public final boolean deleteRecords() {
		boolean result = false;
		try {
			File sd = Environment.getExternalStorageDirectory();
			new File(sd + getDirName()).mkdirs();
			File file = new File(sd + getFileName());
			result = file.delete();
		} catch(Exception e) {
		}
		return result;
	}

	// Rewrites the log keeping only its newest lines, estimated from the longest line
	static void trimFile(String dirName, String fileName, File file, long size) {
		File sd = Environment.getExternalStorageDirectory();
		new File(sd + dirName).mkdirs();

		// The trimmed copy is built in a sibling _temp file and swapped in only at the end, so an
		// error partway leaves the original log in place.
		File tempFile = new File(sd + fileName + "_temp");

		try {
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		InputStream fis = null;
		OutputStream fos = null;
		OutputStreamWriter writer = null;
		BufferedWriter bw = null;
		InputStreamReader reader = null;
		BufferedReader br = null;
		try {
			// If either stream cannot be opened, the method returns and the log stays untrimmed.
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		reader = new InputStreamReader(fis);
		br = new BufferedReader(reader);

		try {
			fos = new FileOutputStream(tempFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		writer = new OutputStreamWriter(fos);
		bw = new BufferedWriter(writer);

		String line;
		// The whole file is held in memory so the longest line is known before the start line is
		// chosen.
		List<String> buffer = new ArrayList<String>();
		int maxLength = 0;

		try {
			while ((line = br.readLine()) != null)   {
				// Measured in bytes, as the file's size is.
				int lineBytes = line.getBytes().length;
				if(lineBytes > maxLength) {
					maxLength = lineBytes;
				}
				buffer.add(line);
			}
			// Keeps about size/(maxLength + 1) lines from the end, each line with its newline: size
			// 3000, longest line 99 keeps the last 30 lines.
			int startK = buffer.size() - (int) (size / (maxLength + 1));
			// Only a file longer than size is trimmed, so the estimate leaves out at least one line.
			if(startK > 0) {
				for(int k = startK; k < buffer.size(); k++) {
					bw.write(buffer.get(k));
					bw.newLine();
					bw.flush();
					if(SmaliHook.length(tempFile) > size) {
						break;
					}
				}
			} else {
				// Every line fits: the log stays as it is.
				tempFile.delete();
				return;
			}
		} catch (IOException e) {
			// On an I/O error the original file is kept, and the partial temp file is left on
			// disk.
			return;
		} finally {
			// Each stream is closed in its own try so one failure does not stop the rest.
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reached only after a successful copy: the original is deleted and the temp file is
		// renamed to take its path.
		file.delete();
		tempFile.renameTo(new File(sd + fileName));
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception is thrown unchanged. The
		// RuntimeException return type lets callers write throw sneakyThrow(e) and still satisfy
		// the compiler.
		throw (T) thrown;
	}
}
