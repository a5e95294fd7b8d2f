/*
 * Declares twenty-one constants in three groups of thirteen, four and four, and their order gives
 * each one its ordinal.
 */
package com.ralrotec.ui.dashboard.model

enum class StatsType {
    Name,
    Period,
    Price,
    ProfitOrLoss,
    MarketCap,
    H24Volume,
    H24High,
    H24Low,
    W52High,
    W52Low,
    Quantity,
    TotalValue,
    AverageCost,

    PctChange,
    Allocation,
    DailyChange,
    Positions,

    MonthlyInterestMinimumDailyBalance,
    YearlyInterestRate,
    CurrentMonthDailyAverageBalance,
    TotalMonthlyInterestPaid
}
