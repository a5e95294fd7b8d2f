// The loyalty programme grid of one emission (from LoyaltyObserver): its column headers and, per
// column, its tiles; hideTiles (the first load) makes them start transparent so they fade in.
package grid;

import java.util.List;

public final class LoyaltyRewardsGridManager {
    public final boolean hideTiles;
    public List<?> headers;
    public Object tileViews;

    public LoyaltyRewardsGridManager(boolean hideTiles) {
        this.hideTiles = hideTiles;
    }

    public List<?> getHeaders() {
        return headers;
    }
}
