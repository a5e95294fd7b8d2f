// Kinds of DispatchAdapter that nothing builds, moved here unchanged (they name classes that exist nowhere): run kind 10 (app.zenrirex.ZenriRexPresenter). ActivityResultCallback.onActivityResult (the ObbeRioFragment scan result: registration.state.RegistrationFinishState; the screen handles its own results). run kind 5.
package app.funds.transfer;
import registration.state.RegistrationFinishState;

import app.zenrirex.ZenriRexPresenter;
import app.zenrirex.ZenriRexView;
import timber.log.Timber;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Kind selects the case in run and run2. onActivityResult ignores kind and always casts target to
 * ObbeRioFragment. caseId and type are never read.
 */
final class DispatchAdapterDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void run() {
        switch (this.kind) {
            case 10:
                ZenriRexPresenter zenriRexPresenter = (ZenriRexPresenter) this.target;
                ((ZenriRexView) zenriRexPresenter.d).onRequestFinished();
                return;
        }
    }

    /**
     * The result is a pair of a success flag and a document type. Only a success with a non-null
     * type goes on to read the scan results.
     */
    public final void onActivityResult(Object result) {
        ObbeRioFragment fragment = (ObbeRioFragment) this.target;
        Pair pair = (Pair) result;
        // Unboxing throws NullPointerException if the pair's first value is null.
        boolean isSuccess = (Boolean) pair.a();
        DocumentType documentType = (DocumentType) pair.b();
        if (isSuccess && documentType != null) {
            // outcome starts as Unit and is replaced by a failure only when reading the scan data
            // or notifying the presenter throws, so no throw escapes this callback.
            Object outcome = Unit.INSTANCE;
            try {
                ScanResult documentScanResult = SDKAppDataPublic.INSTANCE.getSuccessfulScanningResult();
                SDKAppDataPublic.INSTANCE.setUserContent(true);
                SelfieScanResult selfieScanResult = SDKAppDataPublic.INSTANCE.getSelfieScanResult();
                fragment.getPresenter().onScanCompleted(documentType, selfieScanResult, documentScanResult);
            } catch (Throwable error) {
                outcome = ResultKt.createFailure(error);
            }
            Throwable failure = Result.a(outcome);
            // A non-null failure is logged and the page is switched to the scan-failed state. A
            // success leaves the presenter to handle the completed scan.
            if (failure != null) {
                o4.e_2 presenter = fragment.getPresenter();
                Timber.e(failure);
                ((ObbeRioView) presenter.d).showState(RegistrationFinishState.ScanFailed.INSTANCE);
            }
        }
    }
    public final void run2() {
        switch (this.kind) {
            case 5:
                RegistrationControllerImpl registrationController = (RegistrationControllerImpl) this.target;
                // The view model is told the documents were uploaded before navigation starts, so
                // its state is updated ahead of the success pop-up being shown.
                registrationController.viewModel.onDocumentsUploaded();
                registrationController.navigator.navigate(new NavigationEvent.ScreenNavigation(new PopUpDialogScreen(Dialog.Success.DocumentsUploaded.INSTANCE, null, 2), false, 2));
                return;
        }
    }

}
