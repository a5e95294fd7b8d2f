/*
 * RxJava function with two behaviours chosen by kind, both reading the same two string fields.
 * With kind 0 they are a base and quote symbol and the function returns the matching Price from a
 * list. Any other kind treats them as email and password and maps an error either to a Single of
 * verification credentials or to a Single that re-emits the same error.
 */
package currency.trading;

import java.util.concurrent.Callable;
import auth.verification.VerificationState;

import com.ralrotec.data.network.data.Price;
import com.ralrotec.ui.currency.main.domain.CurrencyNotFoundException;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.functions.Functions;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PriceOrAuthMapper implements Function {
    /**
     * Only 0 is singled out; every other value selects the error branch.
     */
    public final int kind;
    public final String primary;
    public final String secondary;

    public PriceOrAuthMapper(String primary, String secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

  // Kind 0 picks the price of the symbol pair; any other kind turns an auth error into a verification request.
  public final Object apply(Object obj) {
        int kind = this.kind;
        Object match = null;
        String text = "";
        if (kind == 0) {
            String symbol = this.primary;
            String quoteSymbol = this.secondary;
            List prices = (List) obj;
            Intrinsics.checkNotNullParameter(symbol, "$symbol");
            Intrinsics.checkNotNullParameter(quoteSymbol, "$quoteSymbol");
            Intrinsics.checkNotNullParameter(prices, "prices");
            Iterator iterator = prices.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                // The first price whose pair symbol equals symbol/quoteSymbol, such as BTC/EUR,
                // wins; later duplicates are ignored and the comparison is case-sensitive.
                if (Intrinsics.areEqual(((Price) next).getPairSymbol(), symbol + "/" + quoteSymbol)) {
                    match = next;
                    break;
                }
            }
            Price price = (Price) match;
            if (price != null) {
                return price;
            }
            // Thrown for an empty list or when nothing matches; inside a SingleMap it becomes the
            // error of the mapped Single.
            throw new CurrencyNotFoundException();
        } else {
            String email = this.primary;
            String password = this.secondary;
            Throwable error = (Throwable) obj;
            Intrinsics.checkNotNullParameter(email, "$email");
            Intrinsics.checkNotNullParameter(password, "$password");
            Intrinsics.checkNotNullParameter(error, "error");
            String message = error.getMessage();
            // A null message is searched as the empty string, so an error without a message is
            // never taken for a verification request.
            if (message == null) {
                message = text;
            }
            // Both contains checks are case-sensitive; either phrase anywhere in the message, even
            // after other text, leads to the credentials branch.
            if (!StringsKt.contains(message, "An OTP code is required to authenticate the user", false)) {
                String secondMessage = error.getMessage();
                if (secondMessage != null) {
                    text = secondMessage;
                }
                if (!StringsKt.contains(text, "Verification code is required", false)) {
                    Callable errorCallable = Functions.justCallable(error);
                    // The original Throwable is emitted unchanged, so callers see the same error
                    // object.
                    return new SingleError<>(errorCallable);
                }
            }
            // Wraps the stored email and password so the resulting stream emits them instead of
            // failing.
            SingleJust result = new SingleJust<>(new VerificationState.VerificationCredentials(email, password));
            return result;
        }
    }
}
