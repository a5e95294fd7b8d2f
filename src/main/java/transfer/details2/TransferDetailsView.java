/*
 * Commands the presenter sends to the transfer details page. ClickRunnable casts the presenter's
 * view to this interface, and TransferDetailsViewCommands implements it as a replaying proxy.
 */
package transfer.details2;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

import transfer.details.TransferDetails;

public interface TransferDetailsView extends MvpView {

    void showEmailResentSuccess();

    void enableCancelButton(boolean enabled);

    void showError(UserError error);

    void showLoading(boolean visible);

    void showNotes(String notes, String extraNotes);

    void showCancelSuccess(String message);

    void showDetails(TransferDetails details);
}
