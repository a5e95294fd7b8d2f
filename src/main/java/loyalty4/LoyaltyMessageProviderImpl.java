/*
 * Builds loyalty tier-drop warnings and predicts tier drops for orders. The constructor subscribes
 * to the repository's zipped loyalty stream. Each emission replaces the cached program details
 * (the pair's second value) and user info (the first value). Both methods read only these cached
 * fields, which stay null until the first emission. buildMessage then falls back to empty strings
 * and wouldDropTier to false. The error callback does nothing, so after an error the last cached
 * values stay in place.
 */
package loyalty4;

import com.ralrotec.R;
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails;
import com.ralrotec.data.network.data.loyalty.LoyaltyTier;
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo;
import com.ralrotec.ui.currency.main.model.OrderDirection;

import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import loyalty.LoyaltyRepository;

import resources.ResourceProvider;

import app.auth.SchedulerProvider;

import app.ui.support.CrashLogger;

public final class LoyaltyMessageProviderImpl implements LoyaltyMessageProvider {

    public final CrashLogger repository;

    public final ResourceProvider stringResolver;

    /**
     * Cached program details, which hold the tier list and the qualifying asset symbol. Only the
     * subscription writes this field.
     */
    public LoyaltyProgramDetails loyaltyProgramDetails;

    /**
     * Cached user info, which holds the current tier number and the qualifying asset balance. Only
     * the subscription writes this field.
     */
    public UsersLoyaltyInfo userLoyaltyInfo;

    public LoyaltyMessageProviderImpl(
            LoyaltyRepository loyaltyRepository,
            CrashLogger repository,
            ResourceProvider resProvider,
            SchedulerProvider schedulerProvider) {

        this.repository = repository;
        stringResolver = resProvider;

        // The stream is fetched on the IO scheduler, but the fields are written on the main
        // scheduler. Readers on the main thread therefore see consistent updates.
        loyaltyRepository.observeZippedLoyaltyInfo()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(loyaltyInfo -> {
                    loyaltyProgramDetails = loyaltyInfo.getSecond();
                    userLoyaltyInfo = loyaltyInfo.getFirst();
                }, error -> {
                });
    }

    @Override
    public String buildMessage(boolean forUpcomingTransaction) {
        String currentTierName = "";
        String qualifyingAssetSymbol;
        List<LoyaltyTier> tiers = loyaltyProgramDetails == null ? null : loyaltyProgramDetails.getTiers();

        if (tiers != null) {
            Integer currentTierNumber = userLoyaltyInfo == null ? null : userLoyaltyInfo.getCurrentTier();
            // A missing tier number becomes 0. getOrNull at index -1 then returns null, so the
            // tier name stays empty.
            int tierNumber = currentTierNumber == null ? 0 : currentTierNumber;
            // Tiers are numbered from 1; tier 0 has no entry in the list.
            LoyaltyTier currentTier = CollectionsKt.getOrNull(tiers, tierNumber - 1);
            String title = currentTier == null ? null : currentTier.getTitle();
            if (title != null) {
                currentTierName = title;
            }
        }

        // The asset symbol does not depend on the tier list, so it is filled even when tiers are
        // missing, or left as "" when the details are missing.
        qualifyingAssetSymbol = loyaltyProgramDetails == null ? null : loyaltyProgramDetails.getQualifyingAssetSymbol();
        if (qualifyingAssetSymbol == null) {
            qualifyingAssetSymbol = "";
        }

        // The flag chooses between two string resources. Both take the same two format arguments:
        // the asset symbol first, then the tier name. For example, tier 2 reads tiers[1] and puts
        // its title second.
        return forUpcomingTransaction
                ? stringResolver.getString(
                R.string.sending_drops_your_tier,
                qualifyingAssetSymbol,
                currentTierName)
                : stringResolver.getString(
                R.string.selling_drops_your_tier,
                qualifyingAssetSymbol,
                currentTierName);
    }

    @Override
    public boolean wouldDropTier(
            String assetSign,
            OrderDirection orderDirection,
            BigDecimal amount) {

        LoyaltyTier currentTier;
        Long balanceMinimum;
        BigDecimal balance;

        Intrinsics.checkNotNullParameter(assetSign, "assetSign");
        Intrinsics.checkNotNullParameter(orderDirection, "orderDirection");
        Intrinsics.checkNotNullParameter(amount, "amount");
        // Only sell orders can lower the balance, so every other direction returns false straight
        // away.
        if (orderDirection != OrderDirection.SELL) {
            return false;
        }

        // The symbol match ignores case. If no details are cached, the comparison is against null,
        // and because assetSign is non-null the method returns false.
        if (!StringsKt.equals(assetSign, loyaltyProgramDetails == null ? null : loyaltyProgramDetails.getQualifyingAssetSymbol(), true)) {
            return false;
        }

        Integer currentTierNumber = userLoyaltyInfo == null ? null : userLoyaltyInfo.getCurrentTier();
        int tierNumber = currentTierNumber == null ? 0 : currentTierNumber;
        // Tier 0 or a missing tier has no lower tier to drop to.
        if (tierNumber < 1) {
            return false;
        }

        List<LoyaltyTier> tiers = loyaltyProgramDetails == null ? null : loyaltyProgramDetails.getTiers();
        // A missing tier list, a tier number past the end of the list, or a tier with no balance
        // minimum all lead to false.
        if (tiers == null || (currentTier = CollectionsKt.getOrNull(tiers, tierNumber - 1)) == null
                || (balanceMinimum = currentTier.getBalanceMinimum()) == null) {
            return false;
        }

        BigDecimal tierMinimum = BigDecimal.valueOf(balanceMinimum.longValue());
        BigDecimal usersLoyaltyTokenBalance = userLoyaltyInfo == null ? null : userLoyaltyInfo.getQualifyingAssetBalance();
        // A missing balance counts as zero, so any positive sale amount is checked against the
        // minimum from zero.
        if (usersLoyaltyTokenBalance == null) {
            balance = BigDecimal.ZERO;
        } else {

            balance = usersLoyaltyTokenBalance;
        }
        Intrinsics.checkNotNullExpressionValue(balance, "usersLoyaltyTokenBalance");
        BigDecimal remainingBalance = balance.subtract(amount);
        Intrinsics.checkNotNullExpressionValue(remainingBalance, "this.subtract(other)");

        // Returns true only when the remaining balance falls strictly below the minimum. For
        // example, a balance of 150 minus 60 leaves 90, and 90 is below a minimum of 100, so the
        // result is true. Ending exactly at 100 returns false.
        return remainingBalance.compareTo(tierMinimum) < 0;
    }
}
