/*
 * Tag-scoped logger that joins its arguments into one space-separated message and sends it to
 * every registered sink. The threshold and the sink set are static and shared by all instances.
 * The logcat sink is registered when the class loads.
 */
package app.util2;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Logger2 {

  public interface LogSink {
    void write(int level, String tag, String msg, Throwable tr);
  }

  /**
   * Calls with a level below this are dropped. It starts at 3, so by default only errors pass.
   */
  public static int minLevel;
  public static Set<LogSink> listeners;
  public String tag;
  public static LogSink logcatSink;

  static {
    // CopyOnWriteArraySet lets sinks be added or removed while log iterates, without a
    // ConcurrentModificationException.
    listeners = new CopyOnWriteArraySet<>();
    logcatSink = new LogSink() {

      // Levels: 0 verbose, 1 info, 2 warning, 3 error.
      @Override
      public void write(int level, String tag, String msg, Throwable tr) {
        // Levels outside 0 to 3 still reach other sinks but are not written to logcat.
        switch (level) {
          case 0:
            Log.v(tag, msg, tr);
            break;
          case 1:
            Log.i(tag, msg, tr);
            break;
          case 2:
            Log.w(tag, msg, tr);
            break;
          case 3:
            Log.e(tag, msg, tr);
            break;
        }
      }
    };
    minLevel = 3;
    listeners.add(logcatSink);
  }

  public Logger2(String tag) {
    this.tag = tag;
  }

  public final String log(int level, Object... objs) {
    // Returns null when the call is filtered out or no sink is registered.
    if (minLevel > level || listeners.size() == 0)
      return null;
    StringBuilder sb = new StringBuilder();
    Throwable exception = null;
    for (Object obj : objs) {
      // The last Throwable argument becomes the exception handed to sinks, and it is also appended
      // as text.
      if (obj instanceof Throwable) {
        exception = (Throwable) obj;
      }

      sb.append(obj);
      sb.append(" ");
    }

    // Trim drops the trailing separator, so log(3, "a", 5) yields "a 5".
    String msg = sb.toString().trim();
    for (LogSink listener : listeners) {
      listener.write(level, tag, msg, exception);
    }
    return msg;
  }
}
