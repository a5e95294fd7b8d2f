/*
 * Suspending consumer of a single AssetUpdate; it resumes through the continuation.
 */
package dashboard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AssetUpdateHandler {
    Object handle(AssetUpdate assetUpdate, Continuation<? super Unit> continuation);
}
