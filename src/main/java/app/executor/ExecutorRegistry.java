/*
 * Looks up a single-thread executor by pool name in a shared map, creating and registering one on
 * first use so that later registries with the same name reuse it.
 */
package app.executor;

import app.error.ErrorReporter;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorRegistry implements ExecutorProvider {

  public final ErrorReporter   logger;
  public final ExecutorService executor;

  public ExecutorRegistry(String poolName, ErrorReporter logger, Map<String, ExecutorService> pools) {
    this.logger = logger;
    if (pools.containsKey(poolName)) {
      executor = pools.get(poolName);
    } else {
      // Uses one thread per pool, so tasks sharing a name run one after another in submission
      // order.
      executor = Executors.newFixedThreadPool(1, new NamedThreadFactory(this, poolName));
      pools.put(poolName, executor);
    }
  }
}
