/*
 * Keeps a progress value per pack name; resetProgress sets a pack's value to 0.0 under the
 * tracker's lock.
 */
package app.shared;

import java.util.HashMap;
import java.util.Map;

public final class ProgressTracker {

  public final Map<String, Double> progressByPack;

  public ProgressTracker() {
    progressByPack = new HashMap<>();
  }

  public synchronized void resetProgress(String packName) {
    progressByPack.put(packName, 0.0);
  }
}
