package transfers;

import funding2.ApiFundingProviderHolder;

/**
 * What the transfer details screen loads through: the transfer API (one holder reads transfers, the other resends
 * the withdrawal verification e-mail; both hand out the same TransferApi) and the recurring-buy repository a
 * transfer's recurring buy is fetched from (see app.observable.ActionFunction kind 6).
 */
public final class TransferInteractor {

    public final ApiFundingProviderHolder fundingProviderHolder;

    public final ApiFundingProviderHolder transferApiProvider;

    /** The recurring-buy repository; ActionFunction kind 6 casts it to the type it calls. */
    public final Object zenriRexRepository;

    public TransferInteractor(ApiFundingProviderHolder fundingProviderHolder, Object zenriRexRepository) {
        this.fundingProviderHolder = fundingProviderHolder;
        this.transferApiProvider = fundingProviderHolder;
        this.zenriRexRepository = zenriRexRepository;
    }
}
