/*
 * Tells whether a MediaStore track was read from internal or external storage.
 */
package com.drabedex.utils.tools.media;

public enum StorageLocation {
    INTERNAL,
    EXTERNAL
}
