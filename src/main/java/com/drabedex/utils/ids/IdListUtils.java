/*
 * Stores a list of integer ids as one string with the parts separated by '#', for example "3#5#7",
 * and converts between that form and int arrays. appendId and removeId edit the string directly.
 * removeId goes through splitIds, filters the result, and rebuilds the string with toIntArray and
 * joinIds. splitIds drops parts that do not parse, while parseIdsOrZero keeps their place as 0.
 */
package com.drabedex.utils.ids;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class IdListUtils {
    public static String appendId(int newId, String currentIds) {
        // A string with no parts is replaced, not extended. appendId(7, "#") gives "7" because
        // split drops trailing empty parts, while appendId(7, "3#5") gives "3#5#7".
        return (TextUtils.isEmpty(currentIds) || countIds(currentIds) == 0) ? Integer.toString(newId) : currentIds + "#" + newId;
    }

    private static String joinIds(int[] ids) {
        if (ids == null) {
            return null;
        }
        if (ids.length == 0) {
            return "";
        }
        // A null array gives null and an empty array gives "", so a list that removeId empties
        // becomes "".
        String result = Integer.toString(ids[0]);
        for (int i = 1; i < ids.length; i++) {
            result = result + "#" + ids[i];
        }
        return result;
    }

    public static int[] splitIds(String ids) {
        if (ids == null) {
            return null;
        }
        if (ids.length() == 0) {
            return new int[0];
        }
        String[] parts = ids.split("#");
        if (parts == null) {
            return null;
        }
        if (parts.length == 0) {
            return new int[0];
        }
        List<Integer> ints = new ArrayList();
        for (int i = 0; i < parts.length; i++) {
            try {
                // A part that fails to parse is logged and skipped, so "3#x#5" gives [3, 5] and
                // later positions shift left.
                ints.add(Integer.parseInt(parts[i]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        int[] realInts = new int[ints.size()];
        for (int i = 0; i < ints.size(); i++) {
            realInts[i] = ints.get(i);
        }
        return realInts;
    }

    private static int[] toIntArray(List<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    public static String removeId(int idToDelete, String ids) {
        if (TextUtils.isEmpty(ids)) {
            return "";
        }
        if (countIds(ids) == 0) {
            return "";
        }
        List<Integer> newIds = new ArrayList();
        int[] normalIds = splitIds(ids);
        if (normalIds == null) {
            return ids;
        }
        // Every matching entry is removed, so removeId(5, "3#5#5") gives "3".
        for (int id : normalIds) {
            if (id != idToDelete) {
                newIds.add(id);
            }
        }
        // When nothing matched, the input string comes back unchanged. When something was removed,
        // the string is rebuilt from the parsed ids, which also drops any unparsable parts:
        // removeId(5, "3#x#5") gives "3".
        if (newIds.size() != normalIds.length) {
            return joinIds(toIntArray(newIds));
        }
        return ids;
    }

    public static int[] parseIdsOrZero(String ids) {
        if (ids == null) {
            return null;
        }
        if (ids.length() == 0) {
            return new int[0];
        }
        String[] parts = ids.split("#");
        if (parts == null) {
            return null;
        }
        if (parts.length == 0) {
            return new int[0];
        }
        // One slot per part keeps the positions aligned with the string: "3#x#5" gives [3, 0, 5].
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                result[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }

    private static int countIds(String ids) {
        if (ids == null || ids.length() == 0) {
            return 0;
        }
        String[] parts = ids.split("#");
        if (parts == null) {
            return 0;
        }
        return parts.length;
    }
}
