/*
 * View contract: shows a completion message chosen by string resource id, together with an asset
 * sign.
 */
package app.ordercompleted;

import moxy.MvpView;

public interface OrderCompletedView extends MvpView {

    void setDescription(int descId, String assetSign);
}
