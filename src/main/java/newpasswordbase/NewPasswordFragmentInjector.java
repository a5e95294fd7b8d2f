package newpasswordbase;

import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment;

/**
 * Injects the new-password fragment; NewPasswordFragmentBase casts its generated component to it, once per
 * fragment instance.
 */
public interface NewPasswordFragmentInjector {
    void inject(NewPasswordFragment newPasswordFragment);
}
