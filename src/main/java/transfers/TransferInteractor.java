package transfers;

import app.network.api.TransferApi;
import funding2.ApiFundingProviderHolder;
import io.reactivex.Completable;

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

    /** The cancel requests of the transfer details page. */
    public final ApiProvider getApiProvider() {
        return new ApiProvider(transferApiProvider);
    }

    /** Hands out the cancel requests over the transfer API, asked from its holder on every request. */
    public static final class ApiProvider {
        private final ApiFundingProviderHolder holder;

        ApiProvider(ApiFundingProviderHolder holder) {
            this.holder = holder;
        }

        public CancelApi getApi() {
            return new CancelApi(holder.getFundingApi());
        }
    }

    /** A pending deposit or withdrawal is cancelled by its id; only the reply's status counts. */
    public static final class CancelApi {
        private final TransferApi api;

        CancelApi(TransferApi api) {
            this.api = api;
        }

        public Completable cancelDeposit(String transferId) {
            return api.cancelDepositAuth(transferId);
        }

        public Completable cancelWithdrawal(String transferId) {
            return api.cancelWithdrawalAuth(transferId);
        }
    }
}
