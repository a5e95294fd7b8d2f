/*
 * Injection entry point that the generated component is cast to; it takes the prompt fragment.
 */
package app.twofactor;

import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptFragment;

public interface TwoStepVerificationInjector {
    void inject(TwoStepVerificationPromptFragment target);

}
