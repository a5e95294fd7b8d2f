package app.ordercompleted;

import app.inject.g;

public interface OrderCompletedView extends g {

    /**
     * descId takes a string resource id; the presenter passes R.string values.
     */
    void setDescription(int descId, String assetSign);
}
