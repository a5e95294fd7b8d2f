package transferdetails;

import com.ralrotec.ui.history.details.transfer.TransferDetailsFragment;

/**
 * injectIfNeeded casts the generated component to this type, so that component must implement it.
 */
public interface FragmentInjector {

    /**
     * Injects the dependencies of the fragment.
     *
     * @param target fragment to inject
     */
    void injectFragment(final TransferDetailsFragment target);
}
