/*
 * Holds a class name, method name and parameter types for a reflective lookup. The constructor
 * queues a MethodLookupTask on the engine's executor at once, with method starting as null and the
 * latch at one. transform decodes bytes with the engine's decoder and reads the result as UTF-8.
 */
package pc;

import com.google.android.gms.internal.ads.zzalx;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class ReflectiveCaller {
    public final ReflectionContext engine;
    public final String className;
    public final String methodName;
    public final Class<?>[] parameterTypes;
    /**
     * Volatile, so a value written by the lookup task on the executor thread is visible to other
     * threads.
     */
    public volatile Method method = null;
    public final CountDownLatch loaded = new CountDownLatch(1);

    public ReflectiveCaller(ReflectionContext engine, String className, String methodName, Class<?>... parameterTypes) {
        this.engine = engine;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        engine.executor.submit(new MethodLookupTask(this, 0));
    }

    public final String transform(byte[] data, String key) throws zzalx, UnsupportedEncodingException {
        byte[] decoded = this.engine.decoder.decode(data, key);
        return new String(decoded, "UTF-8");
    }
}
