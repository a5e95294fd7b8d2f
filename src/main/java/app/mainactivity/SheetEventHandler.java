/*
 * Handles a SheetEvent as a Kotlin suspending call via Continuation.
 */
package app.mainactivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SheetEventHandler {
    Object handleSheetEvent(SheetEvent sheetEvent, Continuation<? super Unit> continuation);
}
