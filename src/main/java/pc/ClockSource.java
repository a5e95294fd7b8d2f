/*
 * A track source that can also report a current time and adjust a value in microseconds.
 */
package pc;

public interface ClockSource extends TrackSource {
  long currentTime();

  long adjust(long microseconds);
}
