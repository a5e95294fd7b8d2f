package app.kyc;

import com.ralrotec.ui.utils.DocumentType;
import com.dalratix.idplus.model.ScanResult;
import com.dalratix.idplus.model.SelfieScanResult;

import i30.i_2;
import i30.n_2;

import actions.PortfolioAction;
import app.registrationstatus.RegistrationStatus;

/**
 * View contract for ID scanning; submitScan takes the document type together with the selfie and
 * document results.
 */
public interface IdVerificationView {

    void submitScan(DocumentType documentType, SelfieScanResult selfieScanResult, ScanResult scanResult);

    void navigateBack();

    void onCancel();

    void retryScan();

    void startScan();

    void dismissError();

    void close();

    i_2<PortfolioAction> scanResults();

    n_2<Boolean> isScanning();

    n_2<RegistrationStatus> documentResults();
}
