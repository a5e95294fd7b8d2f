/*
 * Supplies the debit card repository by reusing CachingRepositoryImpl for String values, passing
 * the readable state, mutable state and item filter straight to it.
 */
package debitcard;

import com.ralrotec.data.repository.CachingRepositoryImpl;

import portfolio.ItemFilter;

import state.MutableState;
import state.ReadableState;

public final class DebitCardRepositoryImpl extends CachingRepositoryImpl<String> implements DebitCardRepository {
    public DebitCardRepositoryImpl(ReadableState<String> readable, MutableState<String> mutableState, ItemFilter<String> itemFilter) {
        super(readable, mutableState, itemFilter);
    }
}
