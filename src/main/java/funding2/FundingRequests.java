/*
 * Fetches one page of transfer history and reduces the paginated response to its data list.
 */
package funding2;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
public final class FundingRequests {
    public final ApiFundingProviderHolder provider;

    public FundingRequests(ApiFundingProviderHolder provider) {
        this.provider = provider;
    }

    public static Single fetchFunding(FundingRequests fundingRequests, int page, int size, String query, int defaultsMask) {
        Single history = fundingRequests.provider.getFundingApi().getTransferHistory(page, size, null, null, null);
        // A response with null data maps to an empty list, so subscribers always receive a list.
        return history.map(response -> { java.util.List data = ((com.ralrotec.data.network.data.PaginationResponse) response).getData(); return data != null ? data : java.util.Collections.emptyList(); });
    }

}
