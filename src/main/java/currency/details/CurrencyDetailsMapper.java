/*
 * Maps one stream value as an RxJava Function, with kind choosing among three conversions that are
 * exposed as shared constants. An error is reported and becomes an empty list. A
 * PaginationResponse becomes a list of projected orders. An InitSetUpOtpResponseDTO becomes its
 * entity via toEntity. Any kind above 1 takes the DTO branch.
 */
package currency.details;

import app.inject.ApiErrorParser;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.data.network.data.PaginationResponse;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponseDTO;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponseKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import orders.OrderInfoMapper;

public final class CurrencyDetailsMapper implements Function {
    public static final CurrencyDetailsMapper ERROR_TO_EMPTY = new CurrencyDetailsMapper(0);
    public static final CurrencyDetailsMapper PAGINATION_TO_ORDERS = new CurrencyDetailsMapper(1);
    public static final CurrencyDetailsMapper OTP_DTO_TO_ENTITY = new CurrencyDetailsMapper(2);
    public final int kind;

    public CurrencyDetailsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "error");
                EmptyList empty = EmptyList.INSTANCE;
                // The error goes to ApiErrorParser.reportError together with the fallback, and
                // that same empty list is the result. A stream using this for error recovery
                // therefore continues with no items instead of failing.
                ApiErrorParser.reportError(th, empty);
                result = empty;
                break;
            case 1:
                PaginationResponse paginationResponse = (PaginationResponse) obj;
                Intrinsics.checkNotNullParameter(paginationResponse, "paginationResponse");
                Iterable iterable = paginationResponse.getData();
                Object arrayList;
                // Missing data yields EmptyList rather than null, so callers always receive a
                // list. Present but empty data yields a new empty ArrayList.
                if (iterable == null) {
                    arrayList = null;
                } else {
                    // The list is pre-sized to the data's size when the data is a Collection, else
                    // to 10. Each OrderInfo maps to one element, in the same order.
                    ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (OrderInfo orderInfo : (Iterable<OrderInfo>) iterable) {
                        list2.add(OrderInfoMapper.toProjectedOrder(orderInfo));
                    }
                    arrayList = list2;
                }
                if (arrayList == null) {
                    arrayList = EmptyList.INSTANCE;
                }
                result = arrayList;
                break;
            default:
                InitSetUpOtpResponseDTO initSetUpOtpResponseDTO = (InitSetUpOtpResponseDTO) obj;
                Intrinsics.checkNotNullParameter(initSetUpOtpResponseDTO, "dto");
                result = InitSetUpOtpResponseKt.toEntity(initSetUpOtpResponseDTO);
                break;
        }
        return result;
    }
}
