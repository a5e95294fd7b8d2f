/*
 * An RxJava Function whose behaviour is picked by kind and which carries an owner object the
 * chosen branch needs: a TaskCompletionSource, a presenter, one of two repositories, a
 * ZenriRexWithAssets or a list of ZenriRex. Each branch casts owner and input to its expected
 * types, so an owner paired with the wrong kind fails with ClassCastException. Branches 2 and 3 do
 * real list work. Branch 2 filters each asset's stats and sorts the assets; branch 3 joins market
 * assets with positions into transferable assets.
 */
package app.inappmessaging;


import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.data.network.data.ConfirmIdentityRequest;
import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.Price;
import com.ralrotec.data.network.data.ZenriRex;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;
import com.ralrotec.ui.dashboard.domain.DashboardRepositoryImpl;
import com.ralrotec.ui.dashboard.model.StatsType;

import app.asset.AssetDetails;
import app.asset.DashboardState;
import app.asset.PeriodFilter;
import app.asset.SortOption;
import app.asset.StatsItem;
import app.dashboard.stats.AscendingPeriodChangeComparator;
import app.dashboard.stats.AscendingStatComparator;
import app.dashboard.stats.AscendingValueComparator;
import app.dashboard.stats.DescendingPeriodChangeComparator;
import app.dashboard.stats.DescendingStatComparator;
import app.dashboard.stats.DescendingValueComparator;
import app.transfer.available.DefaultAvailableTransferAssetsRepository;
import app.transfer.available.TransferAvailableAsset;
import identity.ConfirmIdentityApi;
import zenrirex.ZenriRexDetails;
import lorlatia.ZenriRexWithAssets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
public final class ResponseMapper implements Function {
    public final int kind;
    public final Object owner;

    public ResponseMapper(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(final Object input) {
        switch (this.kind) {
            case 0: {
                final TaskCompletionSource completionSource = (TaskCompletionSource) owner;
                final Throwable t = (Throwable) input;
                // Throwables that are not Exceptions are wrapped in RuntimeException before being
                // passed to setException(). The stream then continues with MaybeEmpty.INSTANCE.
                if (t instanceof Exception) {
                    completionSource.setException((Exception) t);
                }
                else {
                    completionSource.setException(new RuntimeException(t));
                }
                return MaybeEmpty.INSTANCE;
            }
            case 1: {
                final ConfirmIdentityPresenter presenter = (ConfirmIdentityPresenter) owner;
                final ConfirmIdentityRequest confirmIdentityRequest = (ConfirmIdentityRequest) input;
                final domain.ConfirmIdentityInteractor interactor = presenter.interactor;
                // The request goes straight to the interactor's api, cast to ConfirmIdentityApi.
                // The presenter contributes only that reference, and the result is whatever
                // confirmIdentity returns.
                return ((ConfirmIdentityApi) interactor.api).confirmIdentity(confirmIdentityRequest);
            }
            case 2: {
                final DashboardRepositoryImpl repository = (DashboardRepositoryImpl) owner;
                final DashboardState dashboard = (DashboardState) input;
                final Iterable assetList = (Iterable) dashboard.assets;
                // Each asset is rebuilt rather than changed, so the asset objects in the incoming
                // DashboardState keep their full stats lists.
                final List filteredAssets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetList, 10));
                for (final Object assetItem : assetList) {
                    final AssetDetails assetDetails = (AssetDetails) assetItem;
                    final List supportedFilters = repository.supportedFilters;
                    // The selected filter is read through the delegated property once per asset,
                    // inside the loop. It must be non-null whenever a stat matches a supported
                    // filter, because its hours are read below.
                    final PeriodFilter selectedFilter = (PeriodFilter) repository.selectedFilterDelegate.b(repository, DashboardRepositoryImpl.delegatedProperties[0]);
                    final String sign = assetDetails.sign;
                    final String name = assetDetails.name;
                    final boolean tradeEnabled = assetDetails.tradeEnabled;
                    final Price assetPriceInfo = assetDetails.assetPriceInfo;
                    final PortfolioPosition position = assetDetails.position;
                    final BigDecimal monthlyInterestMinimumDailyBalance = assetDetails.monthlyInterestMinimumDailyBalance;
                    final BigDecimal monthlyInterestRate = assetDetails.monthlyInterestRate;
                    final Iterable periodStats = (Iterable) assetDetails.periodStats;
                    final List keptStats = new ArrayList<>();
                    // Keep only the stat of the selected period, and only if that period is supported
                    for (final Object statItem : periodStats) {
                        final StatsItem.PeriodStat periodStat = (StatsItem.PeriodStat) statItem;
                        boolean supported = false;
                        for (final Object filterItem : supportedFilters) {
                            // Example: with supported filters of 24 and 168 hours, a selected
                            // filter of 24, and stats with index 1, 24 and 168, only the 24 stat
                            // is kept. If the selected hours matched no supported filter, nothing
                            // would be kept.
                            if (((PeriodFilter) filterItem).hours == periodStat.index) {
                                supported = true;
                                break;
                            }
                        }
                        if (supported && selectedFilter.hours == periodStat.index) {
                            keptStats.add(statItem);
                        }
                    }
                    // All other fields are copied unchanged, so only periodStats differs from the
                    // input asset.
                    filteredAssets.add(new AssetDetails(sign, name, tradeEnabled, assetPriceInfo, position, monthlyInterestMinimumDailyBalance, monthlyInterestRate, keptStats));
                }
                SortOption sortOption = (SortOption) repository.sortOptionDelegate.b(repository, DashboardRepositoryImpl.delegatedProperties[1]);
                if (sortOption == null) {
                    // With no stored sort option, the list is sorted by MarketCap, descending.
                    sortOption = new SortOption(StatsType.MarketCap, false);
                }
                final StatsType statsType = sortOption.statsType;
                List assets;
                switch (statsType) {
                    case Name: {
                        // The ternary tests the negated flag, so ascending false picks
                        // DescendingValueComparator, as in the other two cases.
                        assets = !sortOption.ascending
                                ? CollectionsKt.sortedWith(filteredAssets, new DescendingValueComparator<>())
                                : CollectionsKt.sortedWith(filteredAssets, new AscendingValueComparator<>());
                        break;
                    }
                    case Period: {
                        assets = sortOption.ascending
                                ? CollectionsKt.sortedWith(filteredAssets, new AscendingPeriodChangeComparator<>())
                                : CollectionsKt.sortedWith(filteredAssets, new DescendingPeriodChangeComparator<>());
                        break;
                    }
                    default: {
                        // Any other StatsType uses the stat comparators, which are given the whole
                        // sortOption.
                        assets = sortOption.ascending
                                ? CollectionsKt.sortedWith(filteredAssets, new AscendingStatComparator<>(sortOption))
                                : CollectionsKt.sortedWith(filteredAssets, new DescendingStatComparator<>(sortOption));
                        break;
                    }
                }
                // The mask 7 keeps the first three values from dashboard and replaces only the
                // fourth, the assets, with the sorted list.
                return DashboardState.copy$default(dashboard, null, null, null, assets, 7);
            }
            case 3: {
                final DefaultAvailableTransferAssetsRepository repository = (DefaultAvailableTransferAssetsRepository) owner;
                final Pair listsPair = (Pair) input;
                // First holds the market assets and second the portfolio positions. Each asset is
                // matched to the first position with an equal symbol, scanning every position for
                // each asset, so the cost grows with the product of the two sizes.
                final Iterable marketAssets = (Iterable) listsPair.getFirst();
                final List assetPositions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(marketAssets, 10));
                for (final Object assetItem : marketAssets) {
                    final MarketAsset marketAsset = (MarketAsset) assetItem;
                    Object matchingPosition = null;
                    for (final Object positionItem : (Iterable) listsPair.getSecond()) {
                        // Objects.equals also treats two null symbols as equal, so an asset
                        // without a symbol would pair with the first position without one.
                        if (Objects.equals(((PortfolioPosition) positionItem).getSymbol(), marketAsset.getSymbol())) {
                            matchingPosition = positionItem;
                            break;
                        }
                    }
                    // A null second element marks an asset that has no position.
                    assetPositions.add(new Pair(marketAsset, (PortfolioPosition) matchingPosition));
                }
                final List transferAssets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetPositions, 10));
                for (final Object pairItem : assetPositions) {
                    final Pair pair = (Pair) pairItem;
                    final MarketAsset marketAsset = (MarketAsset) pair.getFirst();
                    final PortfolioPosition position = (PortfolioPosition) pair.getSecond();
                    final String symbol = marketAsset.getSymbol();
                    final String name = marketAsset.getName();
                    // With no position, the price and availableToWithdraw values passed to orZero
                    // are null and hasPosition is false. The withdrawal minimum and fee always
                    // come from the market asset.
                    final BigDecimal price = util.Preconditions.orZero(position == null ? null : position.getPrice());
                    final int tradingScale = marketAsset.getTradingScale();
                    final boolean hasPosition = position != null;
                    final BigDecimal availableToWithdraw = util.Preconditions.orZero(position == null ? null : position.getAvailableToWithdraw());
                    final BigDecimal withdrawalMinimum = util.Preconditions.orZero(marketAsset.getWithdrawalMinimum());
                    final BigDecimal withdrawalFee = util.Preconditions.orZero(marketAsset.getWithdrawalFee());
                    final boolean depositEnabled = marketAsset.getDepositEnabled();
                    final boolean withdrawEnabled = marketAsset.getWithdrawEnabled();
                    transferAssets.add(new TransferAvailableAsset(symbol, name, price, tradingScale, availableToWithdraw, withdrawalMinimum, withdrawalFee, hasPosition, depositEnabled, withdrawEnabled));
                }
                final List transferableAssets = new ArrayList<>();
                for (final Object item : transferAssets) {
                    final TransferAvailableAsset transferAvailableAsset = (TransferAvailableAsset) item;
                    // Assets with both deposit and withdraw disabled are dropped; one with deposit
                    // true and withdraw false is kept.
                    if (transferAvailableAsset.depositEnabled || transferAvailableAsset.withdrawEnabled) {
                        transferableAssets.add(item);
                    }
                }
                // The final order comes from the repository's positionOrder comparator, not from
                // the input order.
                return CollectionsKt.sortedWith(transferableAssets, repository.positionOrder);
            }
            case 4: {
                final Optional optional = (Optional) input;
                // owner must be a ZenriRexWithAssets. The bank account is whatever getValue
                // returns for the optional.
                return new ZenriRexDetails((ZenriRexWithAssets) owner, (BankAccount) optional.getValue());
            }
            default: {
                // Here owner is the list of ZenriRex to map, and input pairs the assets list with
                // the market pairs list.
                final List lorlaTia = (List) owner;
                final Pair pair = (Pair) input;
                final List assets = (List) pair.getFirst();
                final List marketPairs = (List) pair.getSecond();
                final List result = new ArrayList<>();
                for (final Object item : lorlaTia) {
                    final ZenriRexWithAssets withAssets = pa.AssetMappers.toZenriRexWithAssets((ZenriRex) item, assets, marketPairs);
                    // Entries for which toZenriRexWithAssets returns null are skipped, so the
                    // result can be shorter than owner while keeping owner's order.
                    if (withAssets == null) {
                        continue;
                    }
                    result.add(withAssets);
                }
                return result;
            }
        }
    }
}
