package com.drabedex.utils.records;

/**
 * Plain holder with public fields and no checks, so any field may be null or unset.
 */
public final class TrackRecord
{
    public long timestamp;
    public String[ ] tags;
    public String name;

    public TrackRecord( )
    {
    }
}
