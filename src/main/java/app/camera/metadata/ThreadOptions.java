package app.camera.metadata;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.p_2;

import java.util.concurrent.Executor;

/**
 * A configuration which specifies the thread/processing options for processing work.
 */
public interface ThreadOptions extends p_2 {
  /** Option: camerax.core.thread.backgroundExecutor --> Executor */

  Config.a_2<Executor> OPTION_BACKGROUND_EXECUTOR =
          new androidx.camera.core.impl.a_2<>("camerax.core.thread.backgroundExecutor",
                  Executor.class, null);


}
