/*
 * Injection target that BaseHiltHelpFragment casts its generated component to.
 */
package help;

import com.ralrotec.ui.help.HelpFragment;

public interface HelpFragmentInjector {
  void injectHelpFragment(HelpFragment helpFragment);
}
