package errors

import com.ralrotec.model.exception.ApplicationException
import app.camera.support.ChartIconFactory

/*
 * Any failure as the app's ApplicationException: an ApplicationException passes through, anything
 * else is parsed the way the network layer parses its failures (ChartIconFactory.toError).
 */

fun Throwable.toAppException(): ApplicationException = ChartIconFactory.toError(this)

fun Throwable.toResultError(): ApplicationException = ChartIconFactory.toError(this)
