/*
 * Declares a final class with no fields or methods.
 */
package com.drabedex.widget.systempanel.resources;

public final class ResourceMarkers {
}
