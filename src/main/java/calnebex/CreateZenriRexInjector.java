/*
 * Component entry point that injects the members of a CreateZenriRexFragment, called from the
 * fragment base's injectOnce.
 */
package calnebex;

import com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment;

public interface CreateZenriRexInjector {
    void inject(CreateZenriRexFragment createZenriRexFragment);
}
