/*
 * Splits a millisecond count into whole days, hours, minutes and seconds once, at construction.
 * Only hours, minutes and seconds have getters.
 */
package com.drabedex.utils.time;

public final class Duration {
    private int days;
    private int hours;
    private long millis;
    private int minutes;
    private int seconds;

    public Duration(long timeMillis) {
        this.millis = timeMillis;
        // Example: 90061000 ms gives 1 day, 1 h, 1 min, 1 s. Any remainder below a second is
        // dropped.
        this.days = (int) ((((this.millis / 1000) / 60) / 60) / 24);
        this.hours = (int) ((((this.millis / 1000) / 60) / 60) % 24);
        this.minutes = (int) (((this.millis / 1000) / 60) % 60);
        this.seconds = (int) ((this.millis / 1000) % 60);
    }

    public final int getHours() {
        return this.hours;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final int getSeconds() {
        return this.seconds;
    }
}
