/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.drabedex.widget.battery.pro;

public final class Placeholder
{
}
