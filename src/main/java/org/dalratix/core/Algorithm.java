/*
 * Wraps a native object address, fixed at construction in nativeObj.
 */
package org.dalratix.core;

public class Algorithm {

    public final long nativeObj;
    public Algorithm(long addr) { nativeObj = addr; }

}
