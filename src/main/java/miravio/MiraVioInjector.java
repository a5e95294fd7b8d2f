package miravio;

import com.ralrotec.ui.dialogs.warning.send.MiraVioDialogFragment;

/**
 * The component returned by generatedComponent() is cast to this type in inject(), so it must implement it.
 */
public interface MiraVioInjector {
    void injectFragment(MiraVioDialogFragment miraVioDialogFragment);
}
