/*
 * Contract for the ID-verification screen. It offers scan, retry, cancel, error-dismiss and
 * navigation commands, and exposes the scan outcomes as a SharedFlow of actions, the scanning
 * state as a StateFlow, and the resulting registration status as a StateFlow.
 */
package app.kyc;

import com.ralrotec.ui.utils.DocumentType;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import actions.PortfolioAction;
import app.registrationstatus.RegistrationStatus;

public interface IdVerificationView {

    void submitScan(DocumentType documentType, SelfieScanResult selfieScanResult, ScanResult scanResult);

    void navigateBack();

    void onCancel();

    void retryScan();

    void startScan();

    void dismissError();

    void close();

    SharedFlow<PortfolioAction> scanResults();

    StateFlow<Boolean> isScanning();

    StateFlow<RegistrationStatus> documentResults();
}
