package app.account;

import com.ralrotec.data.network.data.Phone;

import app.user.UserInfo;
import hz.s_2;

/**
 * The signed-in user's account data the screens read: the user's info and primary phone (implemented by
 * TransferDataSourceImpl).
 */
public interface SessionStore {
    s_2<UserInfo> getTransferAssets();

    s_2<Phone> getPhone();
}
