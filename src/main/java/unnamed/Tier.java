/*
 * One smart-reminder check of the day: the hour and minute it fires, and the fraction of the daily
 * goal under which ReminderReceiver still nudges.
 */
package unnamed;

public final class Tier {
    public final int hour;
    public final int minute;
    public final Object fraction;

    public Tier(int hour, int minute, Object fraction) {
        this.hour = hour;
        this.minute = minute;
        this.fraction = fraction;
    }
}
