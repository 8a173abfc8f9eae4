/*
 * Marks which media-store volume a track was read from.
 */
package com.drabedex.utils.media;

public enum StorageType {
    INTERNAL,
    EXTERNAL
}
