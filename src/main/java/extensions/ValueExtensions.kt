package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralrotec.model.exception.ApplicationException
import app.camera.support.ChartIconFactory
import java.math.BigDecimal

/** True for no value and for any zero (0, 0.00). */
fun BigDecimal?.isNullOrZero(): Boolean = this == null || signum() == 0

/** Leaves the current screen of this fragment's navigation graph. */
fun Fragment.popBackStack(): Boolean = findNavController().popBackStack()

/** This failure as the app's ApplicationException (what the error mappers turn into a user message). */
fun Throwable.toErrorInfo(): ApplicationException = ChartIconFactory.toError(this)
