/*
 * Combines two stream values into one list, as a BiFunction for RxJava combining operators. The
 * kind field picks the rule, and the two shared constants fix kind 0 and kind 1.
 */
package currency.details;

import io.reactivex.functions.BiFunction;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyDetailsCombiner implements BiFunction {
    public static final CurrencyDetailsCombiner RECURRING_BUYS_FILTER = new CurrencyDetailsCombiner(0);
    public static final CurrencyDetailsCombiner ORDERS_MERGER = new CurrencyDetailsCombiner(1);
    public final int kind;

    public CurrencyDetailsCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        Object list2;
        switch (this.kind) {
            case 0:
                List list3 = (List) o;
                Boolean bool2 = (Boolean) o1;
                Intrinsics.checkNotNullParameter(list3, "lorlaTia");
                Intrinsics.checkNotNullParameter(bool2, "lorlaTiaEnabled");
                // Kind 0 gates the list on the flag. (list, true) returns that same list instance,
                // and (list, false) returns Kotlin's shared EmptyList.
                list2 = !bool2.booleanValue() ? EmptyList.INSTANCE : list3;
                break;
            default:
                List pendingOrders = (List) o;
                List list4 = (List) o1;
                Intrinsics.checkNotNullParameter(pendingOrders, "pendingOrders");
                Intrinsics.checkNotNullParameter(list4, "completedOrders");
                // Any other kind builds a new list with pending orders first, so ([a], [b, c])
                // gives [a, b, c].
                list2 = CollectionsKt.plus(pendingOrders, list4);
                break;
        }
        return list2;
    }
}
