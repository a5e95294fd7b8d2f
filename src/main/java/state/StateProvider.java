/*
 * Exposes a flow of load results for one value type.
 */
package state;

import result.Result2;

public interface StateProvider<T> {
    kotlinx.coroutines.flow.Flow<Result2<T>> state();
}
