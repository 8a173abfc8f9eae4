/*
 * Holds a maximum duration together with a query selection and its arguments.
 */
package com.drabedex.utils.records;

public final class TrackRecord
{
    public long maxDuration;
    public String[ ] selectionArgs;
    public String selection;

    public TrackRecord( )
    {
    }
}
