/*
 * Serves user data through two Single sources. User info comes from the personal-info repository's
 * refresh flow and is mapped by a helper that receives this instance. The phone comes from the
 * phone API's list.
 */
package app.account;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.Phone;

import app.dashboard.stats.MappingFunction;
import app.network.api.PhoneApi;
import app.repository.PersonalInfoRepository;
import app.user.UserInfo;
import io.reactivex.Single;
import portfolio.Refreshable;
import portfolio.ResultMapper;
import javax.inject.Provider;

public final class TransferDataSourceImpl implements SessionStore, lorlatia.ProfileRepository {
    public final PersonalInfoRepository assetApi;
    public final Provider<PhoneApi> phoneApiProvider;
    public final PreferencesManager preferencesManager;

    public TransferDataSourceImpl(
            final PersonalInfoRepository assetApi,
            final Provider<PhoneApi> phoneApiProvider,
            final PreferencesManager preferencesManager) {
        this.assetApi = assetApi;
        this.phoneApiProvider = phoneApiProvider;
        this.preferencesManager = preferencesManager;
    }

    @Override
    public Single<UserInfo> getTransferAssets() {
        // Each call builds a new Single from the repository's refresh flow, and the mapping step
        // turns its result into UserInfo.
        return Refreshable.Defaults.refreshFlow(assetApi, false, 1, null).map(new MappingFunction(this, 4));
    }
    @Override
    public Single<Phone> getPhone() {
        // The API is taken from the provider on every call rather than once at construction.
        PhoneApi apiPhone = phoneApiProvider.get();
        return apiPhone.getPhones().map(ResultMapper.primaryPhone);
    }
}
