// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: one background writer thread per store name; failures go to the error reporter
package ew;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class b_2 {
    private final ExecutorService executor;
    private final tv.b_2 errors;

    public b_2(String name, tv.b_2 errors, Map<String, ExecutorService> shared) {
        this.errors = errors;
        ExecutorService pool = shared.get(name);
        if (pool == null) {
            pool = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "binaryprefs-pool-" + name);
                thread.setDaemon(true);
                return thread;
            });
            shared.put(name, pool);
        }
        this.executor = pool;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                errors.report(e);
                throw e;
            }
        });
    }
}
