package com.drabedex.utils.media;

/**
 * Reports two flags: whether the medium is mounted and whether it is writable.
 */
public interface MediaState {
    boolean isMounted();

    boolean isWritable();
}
