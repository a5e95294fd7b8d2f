package rxhelpers

import app.auth.Result2
import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import io.reactivex.functions.Function

/** Mappers the Rx wrappers of the suspend fetches use. */
object RxHelpers {
    /** A fetched page of debit-card transactions gives its items (none when the page has no data); a failed fetch errors the stream. */
    @JvmField
    val debitTransactions = Function<Result2<PaginationResponse<DebitCardTransaction>>, List<DebitCardTransaction>> { result ->
        when (result) {
            is Result2.Success -> result.data.data.orEmpty()
            is Result2.Error -> throw result.exception
        }
    }
}
