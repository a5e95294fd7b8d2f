package paging;

import com.ralrotec.data.network.data.PaginationData;
import com.ralrotec.data.network.data.PaginationResponse;

import java.util.List;

/**
 * Builds a page response from items already held, shaped like the server's paged replies.
 */
public final class PaginationHelper {
    private PaginationHelper() {
    }

    /** Page [page] of [limit] items out of [total]; a further page is named only while items remain. */
    public static <T> PaginationResponse<T> buildResponse(List<T> items, int total, int page, int limit) {
        String next = (long) page * limit < total ? String.valueOf(page + 1) : null;
        return new PaginationResponse<>(new PaginationData(total, limit, page, next), items);
    }
}
