package com.ralrotec.ui.markets

import app.asset.AssetDetails
import app.asset.DashboardState
import app.asset.PeriodFilter
import app.asset.StatsItem
import com.ralrotec.data.network.data.Price
import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.model.PriceLive
import com.ralrotec.ui.dashboard.domain.DashboardPriceMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.math.BigDecimal

/** The rule the markets list's live prices rest on: a price pushed for a pair moves that pair's asset alone. */
class LivePriceRulesTest {

    private fun asset(sign: String, price: String) = AssetDetails(sign, sign, true,
        Price(null, null, null, null, null, null, BigDecimal(price), null, null, null, 0L, null, null, null, "$sign/USD"),
        null, null, null, listOf(StatsItem.PeriodStat(24, BigDecimal("100.00"))))

    private fun live(pair: String, price: String) =
        PriceLive(BigDecimal(price), BigDecimal(price), ResponseMessageType.PRICE, "ticker", null, BigDecimal(price), pair)

    @Test
    fun aLivePrice_movesOnlyItsPairsAsset_andKeepsItsPeriodsOpeningPrice() {
        val dashboard = DashboardState(PeriodFilter(24), null, listOf(PeriodFilter(24)), listOf(asset("BTC", "110.00"), asset("ETH", "90.00")))
        val moved = DashboardPriceMapper.INSTANCE.apply(dashboard, live("ETH/USD", "95.00")) as DashboardState
        assertEquals(listOf(BigDecimal("110.00"), BigDecimal("95.00")), moved.assets.map { it.price })
        // The change is still measured from the period's opening price.
        assertEquals(dashboard.assets[1].periodStats, moved.assets[1].periodStats)
        // A pair the list does not hold, and an unchanged price, leave the list as it was.
        assertSame(dashboard, DashboardPriceMapper.INSTANCE.apply(dashboard, live("LTC/USD", "70.00")))
        assertSame(dashboard, DashboardPriceMapper.INSTANCE.apply(dashboard, live("BTC/USD", "110.00")))
    }
}
