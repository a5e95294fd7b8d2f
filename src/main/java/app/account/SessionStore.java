package app.account;

import com.ralrotec.data.network.data.Phone;

import app.user.UserInfo;
import io.reactivex.Single;

/**
 * The signed-in user's account data the screens read: the user's info and primary phone (implemented by
 * TransferDataSourceImpl).
 */
public interface SessionStore {
    Single<UserInfo> getTransferAssets();

    Single<Phone> getPhone();
}
