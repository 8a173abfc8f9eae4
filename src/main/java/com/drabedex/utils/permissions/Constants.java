package com.drabedex.utils.permissions;

/**
 * Decoding key passed to VigenereCipher in PermissionChecker.
 */
public final class Constants {
    // Key handed to VigenereCipher
    public static final String name = new String(new byte[]{112, 108, 97, 99, 101, 104, 111, 108, 100, 101, 114});
}
