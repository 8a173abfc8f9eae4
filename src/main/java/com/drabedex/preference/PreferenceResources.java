/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabedex.preference;

public final class PreferenceResources {
}
