package util

import app.camera.support.ChartIconFactory
import com.ralrotec.model.exception.ApplicationException

/**
 * Any failure as the app's ApplicationException: hands on to ChartIconFactory.toApplicationException,
 * the conversion the Java callers use.
 */
fun Throwable.toApplicationException(): ApplicationException = ChartIconFactory.toApplicationException(this)
