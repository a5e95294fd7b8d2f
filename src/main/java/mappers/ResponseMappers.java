package mappers;

import com.ralrotec.data.network.data.PaginationResponse;
import com.ralrotec.data.network.data.ZenriRex;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Unwraps the server's paged replies into the lists the repositories hand on.
 */
public final class ResponseMappers {
    private ResponseMappers() {
    }

    /** A page of recurring buys to its items; a page without data is empty. */
    public static final Function<PaginationResponse<ZenriRex>, List<ZenriRex>> RECURRING_BUYS = response -> {
        List<ZenriRex> data = response.getData();
        return data != null ? data : Collections.emptyList();
    };
}
