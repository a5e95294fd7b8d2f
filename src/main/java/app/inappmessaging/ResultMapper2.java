/*
 * Eight stateless RxJava mapping functions, chosen by kind and shared as constants. Most of them
 * either read one nested value from a response or wrap the input in Optional.Value. Kind 0 filters
 * campaign content by message type into a Maybe. Kind 1 turns a publisher of errors into a
 * Flowable zipped with a counter that runs from 1 to 3.
 */
package app.inappmessaging;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.ralrotec.data.network.data.DepositAddressResponse;
import com.ralrotec.data.network.data.MonthlyInterest;
import com.ralrotec.data.network.data.Optional;

import app.dashboard.stats.ErrorThrowingCombiner;
import io.reactivex.internal.operators.flowable.FlowableRange;
import io.reactivex.internal.operators.flowable.FlowableZip;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import java.util.List;

public final class ResultMapper2 implements Function {
    public static final ResultMapper2 THICK_CONTENT_MAPPER = new ResultMapper2(0);
    public static final ResultMapper2 ZIP_ERRORS = new ResultMapper2(1);
    public static final ResultMapper2 PAGINATION_ITEMS = new ResultMapper2(2);
    public static final ResultMapper2 DEPOSIT_ADDRESS = new ResultMapper2(3);
    public static final ResultMapper2 PHONE_OPTIONAL = new ResultMapper2(4);
    public static final ResultMapper2 MONTHLY_INTEREST = new ResultMapper2(5);
    public static final ResultMapper2 BANK_ACCOUNT_OPTIONAL = new ResultMapper2(6);
    public static final ResultMapper2 ALL_ASSETS = new ResultMapper2(7);
    public final int kind;

    public ResultMapper2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        switch (kind) {
            case 0: {
                final CampaignProto$ThickContent content = (CampaignProto$ThickContent) input;
                Maybe maybe;
                // Only banner, image-only, modal and card content are wrapped in MaybeJust. Every
                // other type is logged and becomes MaybeEmpty.INSTANCE.
                switch (content.h().l()) {
                    case BANNER:
                    case IMAGE_ONLY:
                    case MODAL:
                    case CARD:
                        // The content passes through unchanged; the Maybe only decides whether it
                        // continues.
                        maybe = new MaybeJust<>(content);
                        break;
                    default:
                        app.shared.z0.C("Filtering non-displayable message");
                        maybe = MaybeEmpty.INSTANCE;
                        break;
                }
                return maybe;
            }
            case 1: {
                // Pairs each emitted error with an attempt number from 1 to 3
                final Flowable errors = Flowable.fromPublisher((org.reactivestreams.Publisher) input);
                // The last value of the range, 1 + (3 - 1) = 3, must fit in an int; here it does.
                if ((long) 1 + 2 > 2147483647L) {
                    throw new IllegalArgumentException("Integer overflow");
                }
                // Zip emits only when both sources have an item, and the range completes after its
                // third value. So at most three errors are paired, with numbers 1, 2 and 3, and
                // ErrorThrowingCombiner decides the output for each pair.
                final FlowableRange range = new FlowableRange(1, 3);
                final ErrorThrowingCombiner combiner = new ErrorThrowingCombiner<>();
                final Function zipper = Functions.toFunction(combiner);
                final int bufferSize = Flowable.bufferSize();
                final org.reactivestreams.Publisher[] sources = { errors, range };
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                // delayError is false, so an error from either source ends the zip at once; the
                // null argument means the sources come from the array.
                return new FlowableZip<>(sources, null, zipper, bufferSize, false);
            }
            case 2: {
                return ((app.news2.TopNewsPagination) input).topNews;
            }
            case 3: {
                // A null response or a null getData() result throws NullPointerException here.
                return ((DepositAddressResponse) input).getData().getWalletAddress();
            }
            case 4: {
                // Kinds 4 and 6 do the same thing: each wraps its input in a present
                // Optional.Value.
                return new Optional.Value<>(input);
            }
            case 5: {
                return ((MonthlyInterest) input).getMonthlyInterest();
            }
            case 6: {
                return new Optional.Value<>(input);
            }
            default: {
                // Every kind of 7 or above reaches this branch.
                return pa.AssetMappers.mapAllAssets((List) input);
            }
        }
    }
}
