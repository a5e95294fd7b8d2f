/*
 * Declares one config option key, camerax.core.io.ioExecutor, typed as Executor, for looking up an
 * I/O executor.
 */
package app.camera.metadata;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.p_2;

import java.util.concurrent.Executor;

public interface IoExecutorOptions extends p_2 {
  Config.a_2<Executor> OPTION_IO_EXECUTOR =
      new androidx.camera.core.impl.a_2<>("camerax.core.io.ioExecutor", Executor.class, null);
}
