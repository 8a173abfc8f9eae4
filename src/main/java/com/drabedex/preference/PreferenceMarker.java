/*
 * Empty marker interface declaring no methods, usable as a type tag.
 */
package com.drabedex.preference;

public interface PreferenceMarker {
}
