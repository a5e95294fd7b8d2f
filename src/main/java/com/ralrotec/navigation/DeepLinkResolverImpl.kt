/*
 * Turns an incoming deep link into a NavigationEvent for ScreenStateProvider, or into null when
 * the link names no event it handles. getScreenState parses the link, or the source's session id
 * when that is set, and picks an event name. It then gathers a coin symbol, an amount and a limit
 * price from the query string or from the source's superProperties, and looks the symbol up in the
 * market asset list. A fixed order of checks, then a when over event names, chooses the screen and
 * wraps some of them in SplashScreen or MainScreen. awaitScreenState refreshes the asset list
 * before resolving, while getScreenState alone uses whatever list the repository already holds.
 */
package com.ralrotec.navigation

import android.net.Uri
import app.analytics.AnalyticsModule2 as DeepLinkSource
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.OrderInfo
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.appearance.AppearanceScreen
import com.ralrotec.ui.bank.select.SelectBankAccountScreen
import com.ralrotec.ui.confirm.identity.ConfirmIdentityScreen
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.debit.launcher.WelvaLioScreen
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawScreen
import com.ralrotec.ui.funds.funding.FundsScreen
import com.ralrotec.ui.history.details.transfer.TransferDetailsScreen
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import com.ralrotec.ui.interest.WelneVexScreen
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelScreen
import com.ralrotec.ui.news.NewsScreen
import com.ralrotec.ui.portfolio.ui.PortfolioScreen
import com.ralrotec.ui.profile.ProfileScreen
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import com.ralrotec.ui.recurring.buys.list.LorlaTiaScreen
import com.ralrotec.ui.refer.friend.ReferFriendScreen
import com.ralrotec.ui.registration.finish.ObbeRioScreen
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordScreen
import com.ralrotec.ui.splash.SplashScreen
import com.ralrotec.utils.decodeBase64
import app.navigation.NavigationEvent
import app.navigation.ScreenStateProvider
import app.featureflag.FeatureFlagProvider
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import loyalty.LoyaltyRepository
import app.dashboard.stats.MarketRepository
import resources.ResourceProvider

/**
 * The source supplies sessionId and superProperties, the repository supplies the assets used for
 * symbol lookup, and the preferences decide the branches that depend on sign-in.
 */
class DeepLinkResolverImpl(
    val deepLinkSource: DeepLinkSource,
    val preferencesManager: PreferencesManager,
    val stringProvider: ResourceProvider,
    val loyaltyInfoSource: LoyaltyRepository,
    val appConfig: FeatureFlagProvider,
    val assetRepository: MarketRepository
) : ScreenStateProvider {

    /**
     * The superProperties value wins over the query parameter only if it parses: with "abc" there
     * and af_sub3=42.5 in the query, the result is 42.5, and it is null when neither value parses.
     */
    fun parseSub3Amount(uri: Uri, flurrySuperProperties: Map<String, String>?): BigDecimal? =
        flurrySuperProperties?.get("af_sub3")
            ?.run { toBigDecimalOrNull() }
            ?: uri.getQueryParameter("af_sub3")?.toBigDecimalOrNull()

    /**
     * Returns null when deeplink is empty, when no event name can be found or the name is flagged,
     * when the event is unknown, or when an event's required values are missing.
     */
    override fun getScreenState(deeplink: String): NavigationEvent? {
        val event = deepLinkSource.sessionId
        // A non-empty session id replaces the passed link as the URL to parse, and deeplink itself
        // is then only checked for emptiness.
        val url = if (event.isNullOrEmpty()) deeplink else event
        val uri = Uri.parse(url)

        val eventAction = deeplink
            .takeIf { it.isNotEmpty() }
            ?.run {
                (uri.getQueryParameter("event") ?: uri.lastPathSegment)
                    ?.let { eventAction ->
                        if (getFlags().containsKey(eventAction)) {
                            null
                        } else {
                            eventAction
                        }
                    }
            } ?: return null

        // Despite its name this is an amount from af_sub2, read with the same precedence as
        // parseSub3Amount, so a non-numeric superProperties value falls back to the query
        // parameter.
        val currencyCodeFromCurrentSession = deepLinkSource.superProperties?.get("af_sub2")
            ?.run { toBigDecimalOrNull() }
            ?: uri.getQueryParameter("af_sub2")?.toBigDecimalOrNull()

        val flurrySuperProperties = deepLinkSource.superProperties
        // An event that contains "view" and has exactly three underscore-separated parts carries
        // the symbol in the middle, so "view_BTC_USD" gives "BTC". Otherwise af_sub1 is used, with
        // the query parameter first and "USD" and underscores stripped, so "BTC_USD" also gives
        // "BTC".
        val coinFromCurrentSession = if (eventAction.contains("view") && eventAction.split("_").size == 3) {
            eventAction.split("_").get(1)
        } else {
            (uri.getQueryParameter("af_sub1") ?: flurrySuperProperties?.get("af_sub1"))
                ?.run { replace("USD", "") }
                ?.run { replace("_", "") }
        }

        // Matching ignores case, and a null symbol matches nothing, so the full name below is
        // non-null only for a symbol found in the repository.
        val coinAssetInfo = assetRepository.getAssets().firstOrNull {
            it.symbol.equals(coinFromCurrentSession, ignoreCase = true)
        }

        val coinFullNameFromCurrentSession = coinAssetInfo?.name

        return when {
            // Checked before the transfer case, and the screen takes the repository's symbol and
            // name rather than the casing used in the link.
            eventAction.contains("view") && eventAction.contains("USD") && coinAssetInfo != null ->
                NavigationEvent.ScreenNavigation(CurrencyDetailsScreen(coinAssetInfo.symbol, coinAssetInfo.name))
            // The transfer id is the text after the last underscore, so "view_transfer_abc" opens
            // TransferDetailsScreen for "abc".
            eventAction.contains("view_transfer") ->
                NavigationEvent.ScreenNavigation(TransferDetailsScreen(eventAction.split("_").last(), false))
            getFlags().containsKey(eventAction) -> null
            else -> when (eventAction) {
                "voyager://action/buy_market",
                "buy_market" -> {
                    // Order screens need both the symbol and a matching asset, so an unknown
                    // symbol yields null rather than a screen with no name, while the amount may
                    // still be null.
                    if (coinFromCurrentSession != null && coinFullNameFromCurrentSession != null) {
                        NavigationEvent.ScreenNavigation(
                            CurrencyScreen(
                                direction = OrderDirection.BUY,
                                type = OrderInfo.Type.MARKET,
                                name = coinFullNameFromCurrentSession,
                                assetSign = coinFromCurrentSession,
                                defaultTotalValue = currencyCodeFromCurrentSession
                            )
                        )
                    } else {
                        null
                    }
                }

                "voyager://action/sell_market",
                "sell_market" -> {
                    if (coinFromCurrentSession != null && coinFullNameFromCurrentSession != null) {
                        NavigationEvent.ScreenNavigation(
                            CurrencyScreen(
                                direction = OrderDirection.SELL,
                                type = OrderInfo.Type.MARKET,
                                name = coinFullNameFromCurrentSession,
                                assetSign = coinFromCurrentSession,
                                defaultTotalValue = currencyCodeFromCurrentSession
                            )
                        )
                    } else {
                        null
                    }
                }

                "voyager://action/buy_limit",
                "buy_limit" -> {
                    // Limit orders also get a default limit price from af_sub3, and either amount
                    // may be null.
                    if (coinFromCurrentSession != null && coinFullNameFromCurrentSession != null) {
                        NavigationEvent.ScreenNavigation(
                            CurrencyScreen(
                                direction = OrderDirection.BUY,
                                type = OrderInfo.Type.LIMIT,
                                name = coinFullNameFromCurrentSession,
                                assetSign = coinFromCurrentSession,
                                defaultTotalValue = currencyCodeFromCurrentSession,
                                defaultLimitPrice = parseSub3Amount(uri, deepLinkSource.superProperties)
                            )
                        )
                    } else {
                        null
                    }
                }

                "voyager://action/sell_limit",
                "sell_limit" -> {
                    if (coinFromCurrentSession != null && coinFullNameFromCurrentSession != null) {
                        NavigationEvent.ScreenNavigation(
                            CurrencyScreen(
                                direction = OrderDirection.SELL,
                                type = OrderInfo.Type.LIMIT,
                                name = coinFullNameFromCurrentSession,
                                assetSign = coinFromCurrentSession,
                                defaultTotalValue = currencyCodeFromCurrentSession,
                                defaultLimitPrice = parseSub3Amount(uri, deepLinkSource.superProperties)
                            )
                        )
                    } else {
                        null
                    }
                }

                "view_portfolio" -> NavigationEvent.ScreenNavigation(PortfolioScreen(true))
                "view_account" -> NavigationEvent.ScreenNavigation(ProfileScreen)
                "view_loyalty_program" -> {
                    // The current loyalty value is read once. A tier above zero opens the user's
                    // level, while a null or zero tier opens the program details.
                    if (loyaltyInfoSource.observeUsersLoyaltyInfo().value.currentTier.let { it != null && it > 0 }) {
                        NavigationEvent.ScreenNavigation(MyLoyaltyLevelScreen)
                    } else {
                        NavigationEvent.ScreenNavigation(LoyaltyProgramDetailsScreen)
                    }
                }
                "view_rewards",
                "view_refer_friend" -> NavigationEvent.ScreenNavigation(ReferFriendScreen)
                "view_recurring_buys" -> NavigationEvent.ScreenNavigation(LorlaTiaScreen)
                "recurring_buy" -> {
                    // Unlike the order cases, empty strings are also rejected here, which covers
                    // an af_sub1 of just "USD" that strips down to "".
                    if (coinFromCurrentSession.isNullOrEmpty() || coinFullNameFromCurrentSession.isNullOrEmpty()) {
                        null
                    } else {
                        NavigationEvent.ScreenNavigation(
                            CreateZenriRexScreen(
                                initAmount = currencyCodeFromCurrentSession,
                                currencyName = coinFullNameFromCurrentSession,
                                currencySymbol = coinFromCurrentSession
                            )
                        )
                    }
                }
                "view_blog" -> {
                    // Opens an external URL taken from string resources instead of navigating to a
                    // screen.
                    NavigationEvent.OpenUrl(stringProvider.getString(R.string.profile_node_blog_url))
                }
                "view_settings_appearance" -> NavigationEvent.ScreenNavigation(AppearanceScreen)
                "view_order_history",
                "view_order_funding_history" -> NavigationEvent.ScreenNavigation(HistoryScreen(symbol = null))
                "view_funding_history" -> NavigationEvent.ScreenNavigation(HistoryScreen(symbol = null, initialTabToShow = HistoryTabs.TRANSFERS))
                "perform_deposit",
                "perform_withdrawal" -> {
                    // One branch serves both events, and the direction passed to FundsScreen
                    // follows the event name.
                    NavigationEvent.ScreenNavigation(FundsScreen(
                        if (eventAction == "perform_deposit") {
                            TransferDirection.DEPOSIT
                        } else {
                            TransferDirection.WITHDRAW
                        }
                    ))
                }
                "perform_deposit_withdrawal" -> {
                    // A known asset is required even though only the symbol is passed on.
                    if (coinFromCurrentSession != null && coinFullNameFromCurrentSession != null) {
                        NavigationEvent.ScreenNavigation(ZalneLorWithdrawScreen(coinFromCurrentSession))
                    } else {
                        null
                    }
                }
                "view_interest" -> NavigationEvent.ScreenNavigation(WelneVexScreen)
                "view_debit" -> NavigationEvent.ScreenNavigation(WelvaLioScreen)
                "view_asset" -> {
                    if (coinFromCurrentSession != null && coinFullNameFromCurrentSession != null) {
                        // "view_asset" has only two underscore parts, so the symbol here always
                        // comes from af_sub1, and the link's own casing is passed on.
                        NavigationEvent.ScreenNavigation(CurrencyDetailsScreen(coinFromCurrentSession, coinFullNameFromCurrentSession))
                    } else {
                        null
                    }
                }
                "view_top_news" -> NavigationEvent.ScreenNavigation(NewsScreen)
                "view_bank_accounts" -> NavigationEvent.ScreenNavigation(SelectBankAccountScreen)
                "validate_email" -> {
                    val token = uri.getQueryParameter("token")
                    // The token is used only for a signed-in user and only when it is non-blank;
                    // otherwise the event resolves to null.
                    val emailScreen = token.takeIf { preferencesManager.isUserAuthorized() && !it.isNullOrBlank() }
                        ?.let { ObbeRioScreen.Verify(it, wasDeeplink = true) }
                    when {
                        emailScreen != null -> NavigationEvent.ScreenNavigation(emailScreen)
                        else -> null
                    }
                }
                "reset_password" -> {
                    val email = uri.getQueryParameter("email")
                    val token = uri.getQueryParameter("token")
                    val user = uri.getQueryParameter("id")
                    val screen: Screen? = when {
                        // All three parameters must be non-blank, and each is Base64-decoded
                        // before use.
                        // Without the reset id, the user confirms their identity first, which gives it.
                        !email.isNullOrBlank() && !token.isNullOrBlank() && user.isNullOrBlank() ->
                            SplashScreen(ConfirmIdentityScreen(token.decodeBase64(), email.decodeBase64()))
                        // This case is reached only when the first one fails, so a blank email or
                        // token ends in null here.
                        email.isNullOrBlank() || token.isNullOrBlank() || user.isNullOrBlank() -> null
                        else -> NewPasswordScreen(email.decodeBase64(), token.decodeBase64(), user.decodeBase64())
                            .let { newPasswordScreen ->
                                if (preferencesManager.isUserAuthorized()) {
                                    // Signed-in users get the new-password screen inside
                                    // MainScreen, and everyone else gets it inside SplashScreen.
                                    MainScreen(newPasswordScreen)
                                } else {
                                    SplashScreen(newPasswordScreen)
                                }
                            }
                    }
                    if (screen != null) {
                        NavigationEvent.ScreenNavigation(screen)
                    } else {
                        null
                    }
                }
                "account_closed_popover" -> {
                    // Resolves unconditionally, reading no parameters and making no sign-in check.
                    NavigationEvent.ScreenNavigation(SplashScreen(PopUpDialogScreen(Dialog.Warning.YourAccountIsClosed)))
                }
                else -> null
            }
        }
    }

    override suspend fun awaitScreenState(deeplink: String): NavigationEvent? {
        // Refresh the market assets first; if that fails, the assets already loaded are used.
        try {
            assetRepository.refreshPairs().await()
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, while every other failure is
            // ignored and resolution goes on.
            throw error
        } catch (error: Exception) {
        }

        return getScreenState(deeplink)
    }

    // Events listed here are never resolved.
    override fun getFlags(): Map<String, Boolean> = HashMap()
}
