/*
 * Reads a whole text asset from the app's assets into memory line by line, and closes the reader
 * whether reading succeeds or fails.
 */
package com.drabedex.utils.tools.assets;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetReader {
    public static CharSequence readAsset(String asset, Context context) {
        BufferedReader rd = null;
        try {
            rd = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = rd.readLine();
                if (line != null) {
                    // Each line gets '\n' appended, so the result always ends with a newline, and
                    // "\r\n" line endings become '\n'.
                    sb.append(line).append('\n');
                } else {
                    return sb;
                }
            }
        } catch (IOException e) {
            // Any failure to open or read the asset yields an empty result instead of an
            // exception.
            return "";
        } finally {
            closeQuietly(rd);
        }
    }

    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }
}
