/*
 * Label placement around a bar; the stored settings hold its ordinal.
 */
package com.drabedex.widget.systempanel;

enum TextPosition {
	TOP,
	RIGHT,
	BOTTOM,
	LEFT,
}
