// Stand-in for the native image library's CLAHE (OpenCV's contrast-limited histogram equaliser under the SDK's package name): hands on to org.opencv.imgproc.CLAHE.
package org.dalratix.imgproc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dalratix.core.Algorithm;
import org.dalratix.core.Mat;

/**
 * Known by its native address, like the matrices; every equaliser made stays registered under it.
 */
public class CLAHE extends Algorithm {

    private static final Map<Long, org.opencv.imgproc.CLAHE> LIVE = new ConcurrentHashMap<>();

    /** The native address, as the SDK reads it. */
    public final long a;

    public CLAHE(long addr) {
        super(addr);
        this.a = addr;
    }

    static long register(org.opencv.imgproc.CLAHE clahe) {
        LIVE.put(clahe.getNativeObjAddr(), clahe);
        return clahe.getNativeObjAddr();
    }

    public static void apply_0(long clahe, long src, long dst) {
        LIVE.get(clahe).apply(Mat.of(src), Mat.of(dst));
    }
}
