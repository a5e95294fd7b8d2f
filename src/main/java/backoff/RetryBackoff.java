package backoff;

import java.util.concurrent.TimeUnit;

import timing.WallClock;

/**
 * Manages backoff behaviour for remote requests, and indicates when the next attempt for requests is allowed.
 */
public class RetryBackoff {

  /**
   * The delay applied after a failure that is neither rate limiting nor a server error.
   */
  public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);

  /**
   * The upper bound in milliseconds of the exponential delay after rate limiting or server errors.
   */
  public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

  public final WallClock clock = WallClock.getInstance();
  public long nextAttemptTime;
  public int failureCount;

  /**
   * Always ready with no failures recorded; otherwise only once the clock is strictly past
   * nextAttemptTime.
   */
  public synchronized boolean isReady() {
    return failureCount == 0 || clock.currentTimeMillis() > nextAttemptTime;
  }

  public synchronized void recordResponse(int statusCode) {
    // Success, 401 and 404 reset the count and never delay the next attempt.
    if ((statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404) {
      failureCount = 0;
    } else {
      failureCount++;
      long delayMillis;

      // Exponential delay with random jitter for rate limiting and server errors
      if (statusCode == 429 || (statusCode >= 500 && statusCode < 600)) {
        // Example: failureCount 3 gives 8 ms plus up to 999 ms jitter, capped at MAX_DELAY_MILLIS.
        delayMillis =
            (long) Math.min(
                Math.pow(2, failureCount) + (long) (Math.random() * TimeUnit.SECONDS.toMillis(1)),
                MAX_DELAY_MILLIS);
      } else {
        // any other failure waits the full default delay
        delayMillis = DEFAULT_DELAY_MILLIS;
      }

      nextAttemptTime = clock.currentTimeMillis() + delayMillis;
    }
  }
}
