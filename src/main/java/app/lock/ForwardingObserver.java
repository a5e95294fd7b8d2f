package app.lock;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.LockScreenBindingBase;

/**
 * Hands a view model value on to the lock screen's views; the kind picks which. Kind 0: the
 * fallback state shows the fallback (sign-out) button in place of the unlock button.
 */
public final class ForwardingObserver implements Observer<Boolean> {
    public final LockScreenBindingBase binding;
    public final int kind;

    public ForwardingObserver(LockScreenBindingBase binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean value) {
        if (kind == 0) {
            boolean fallback = Boolean.TRUE.equals(value);
            binding.fallbackButton.setVisibility(fallback ? View.VISIBLE : View.GONE);
        } else {
            throw new IllegalArgumentException("Unknown observer kind " + kind);
        }
    }
}
