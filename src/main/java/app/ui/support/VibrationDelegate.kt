package app.ui.support

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Asks the main activity for a short vibration: vibrateShortly emits on vibrations(), which
 * MainActivity collects (VibrationLaunch) and turns into one vibration per emission.
 */
class VibrationDelegate {

    private val requests = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun vibrations(): Flow<Int> = requests

    /** [durationMs] null means the default short vibration. */
    fun vibrateShortly(durationMs: Int?) {
        requests.tryEmit(durationMs ?: SHORT_VIBRATION_MS)
    }

    private companion object {
        const val SHORT_VIBRATION_MS = 30
    }
}
