/*
 * Loads the opencv_java4 native library and checks that the Mat bindings respond. Each step logs
 * any Throwable under one tag and returns false instead of throwing.
 */
package com.dalratix.idplus

import android.util.Log
import org.dalratix.core.Mat

object NativeLibLoader {

    /**
     * Allocates an empty Mat and frees its native object. Any Throwable from that native round
     * trip yields false.
     */
    fun doesOpenCvWork(): Boolean {
        return try {
            Mat.n_release(Mat().nativeObj)
            true
        } catch (tr: Throwable) {
            Log.e("SDLT_OCV_LOADER", "Th in checkOpenCv: ${Log.getStackTraceString(tr)}")
            false
        }
    }

    fun loadLib(): Boolean {
        try{
            Log.i("SDLT_OCV_LOADER", "opencv_java4 load called")
            System.loadLibrary("opencv_java4")
            Log.i("SDLT_OCV_LOADER", "opencv_java4 loaded")
            return true
        }catch (t:Throwable){
            Log.e("SDLT_OCV_LOADER", "Throwable in trying to load opencv_java4: ${Log.getStackTraceString(t)}")
            return false
        }
    }
}
