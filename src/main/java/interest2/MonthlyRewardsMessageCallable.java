/*
 * Returns the success message resource for a monthly rewards toggle: the enabled string when the
 * flag set at construction is true, the disabled one otherwise.
 */
package interest2;

import com.ralrotec.R;

import java.util.concurrent.Callable;

public final class MonthlyRewardsMessageCallable implements Callable<Integer> {
    public final boolean enabled;

    public MonthlyRewardsMessageCallable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Integer call() {
        return enabled
                ? R.string.crypto_rewards_monthly_rewards_enabled_success
                : R.string.crypto_rewards_monthly_rewards_disabled_success;
    }
}
