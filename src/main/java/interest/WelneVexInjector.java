package interest;

import com.ralrotec.ui.interest.WelneVexFragment;

/**
 * Injects a WelneVexFragment. InjectableFragment.inject calls this at most once per fragment
 * instance.
 */
public interface WelneVexInjector {
    void injectFragment(WelneVexFragment welneVexFragment);
}
