/*
 * Orders ConfirmIdentityPresenter.Mode values by ascending getIndex.
 */
package app.ui.handlers2;

import app.shared.SharedHelpers;

import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;

import java.util.Comparator;

/**
 * A {@link ConfirmIdentityPresenter.Mode} comparator
 */
public final class ModeComparator<T> implements Comparator<T> {
  @Override
  public final int compare(final T a, final T b) {
    // Both elements must be Mode instances or the cast throws; equal indexes yield 0.
    return kotlin.comparisons.ComparisonsKt.compareValues(((ConfirmIdentityPresenter.Mode) a).getIndex(), ((ConfirmIdentityPresenter.Mode) b).getIndex());
  }
}
