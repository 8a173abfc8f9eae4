/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabedex.utils.rate;

public final class RateStub {
}
