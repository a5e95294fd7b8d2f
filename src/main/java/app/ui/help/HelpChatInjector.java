/*
 * Contract that the fragment's component is cast to for member injection.
 */
package app.ui.help;

import androidx.annotation.NonNull;

import com.ralrotec.ui.help.adachat.HelpChatFragment;

public interface HelpChatInjector {
    void injectInto(@NonNull HelpChatFragment fragment);
}
