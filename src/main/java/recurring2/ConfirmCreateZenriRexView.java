package recurring2;

import androidx.annotation.NonNull;

import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import moxy.MvpView;

/**
 * Implemented by ConfirmCreateZenriRexViewState, which forwards both calls to each view it
 * holds.
 */
public interface ConfirmCreateZenriRexView extends MvpView {
    void showDetails(@NonNull ConfirmCreateZenriRexScreen screen);
    void showLoadingIndicator(boolean loading);

    /** Opens the link in the browser when the view is a page that is shown; else nothing happens. */
    default void openUrl(@NonNull String url) {
        if (!(this instanceof Fragment) || ((Fragment) this).getContext() == null) {
            return;
        }
        try {
            ((Fragment) this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser on the device: the link stays unopened.
        }
    }
}
