/*
 * Orders carousel campaigns by their order index using SharedHelpers.compareNullable. Both
 * arguments must be CarouselCampaign instances, or the casts throw.
 */
package marketing;

import app.shared.SharedHelpers;

import com.ralrotec.data.network.data.marketing.CarouselCampaign;

import java.util.Comparator;

public final class CarouselOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return SharedHelpers.compareNullable(
                ((CarouselCampaign) a).getOrderIndex(), ((CarouselCampaign) b).getOrderIndex());
    }
}
