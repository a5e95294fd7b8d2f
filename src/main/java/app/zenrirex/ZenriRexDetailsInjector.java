/*
 * Declares the single injection call that InjectableFragment.inject() makes on its generated
 * component.
 */
package app.zenrirex;

import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment;

public interface ZenriRexDetailsInjector {
    void injectZenriRexDetailsFragment(ZenriRexDetailsFragment zenriRexDetailsFragment);
}
