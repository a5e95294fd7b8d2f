/*
 * Immutable portfolio summary for display: the currency, total value and total return as Cells,
 * and the balance and available amounts as preformatted strings. Equality is value-based and looks
 * into each Cell's text and value, while the hash folds the five fields with multiplier 31.
 * toString lists every field in constructor order.
 */
package portfolio3;

import java.util.Objects;

import dashboard2.Cell;

import kotlin.jvm.internal.Intrinsics;

import app.camera.support.StringBuilders;

public final class PortfolioSummaryModel {
    public final String available;
    public final String balance;
    public final String currency;
    public final Cell totalReturn;
    public final Cell totalValue;

    public PortfolioSummaryModel(String currency, Cell totalValue, Cell totalReturn, String balance, String available) {
        // currency, balance and available must be non-null; the two Cells are not checked here.
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(available, "available");
        this.currency = currency;
        this.totalValue = totalValue;
        this.totalReturn = totalReturn;
        this.balance = balance;
        this.available = available;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof PortfolioSummaryModel) {
            PortfolioSummaryModel portfolioSummaryModel = (PortfolioSummaryModel) other;
            // Two models match when currency, balance and available are equal and both Cells agree
            // on text and value; the Cell objects are not compared as wholes.
            return Intrinsics.areEqual(this.currency, portfolioSummaryModel.currency) && Intrinsics.areEqual(this.totalValue.text, portfolioSummaryModel.totalValue.text) && Intrinsics.areEqual(this.totalValue.value, portfolioSummaryModel.totalValue.value) && Intrinsics.areEqual(this.totalReturn.text, portfolioSummaryModel.totalReturn.text) && Intrinsics.areEqual(this.totalReturn.value, portfolioSummaryModel.totalReturn.value) && Intrinsics.areEqual(this.balance, portfolioSummaryModel.balance) && Intrinsics.areEqual(this.available, portfolioSummaryModel.available);
        }
        // Any other type, null included, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Folds currency, the two Cells, balance and available in that order; balance goes through
        // Objects.hashCode, which gives 0 for null.
        int hash = ((((((this.currency.hashCode() * 31) + this.totalValue.hashCode()) * 31) + this.totalReturn.hashCode()) * 31) + Objects.hashCode(this.balance)) * 31;
        return this.available.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Produces PortfolioSummaryModel(currency=..., totalValue=..., totalReturn=...,
        // balance=..., available=...).
        StringBuilder f = StringBuilders.create("PortfolioSummaryModel(currency=");
        f.append(this.currency);
        f.append(", totalValue=");
        f.append(this.totalValue);
        f.append(", totalReturn=");
        f.append(this.totalReturn);
        f.append(", balance=");
        f.append(this.balance);
        f.append(", available=");
        return f.append(this.available).append(')').toString();
    }
}
