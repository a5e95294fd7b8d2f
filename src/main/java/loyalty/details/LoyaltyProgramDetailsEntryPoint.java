/*
 * Entry point that the base fragment casts its generated component to, in order to inject the
 * details fragment once.
 */
package loyalty.details;

import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;

public interface LoyaltyProgramDetailsEntryPoint {
    void inject(LoyaltyProgramDetailsFragment loyaltyProgramDetailsFragment);
}
