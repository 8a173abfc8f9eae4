/*
 * Marks a style that has both a background and a text colour, and declares nothing further.
 */
package com.drabedex.style;

public abstract interface FullStyle extends ColorStyle
{
}
