package app.inappmessaging;

import com.ralrotec.data.network.data.TermsDocumentAgreeRequest;
import com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl;

import io.reactivex.functions.Function;

/**
 * A function over two captured values; kind 3 is its one use (the sign-up's accept-all-terms step,
 * app.observable.MappingFunction): agrees to the captured document id with the request it is applied to, through
 * the captured terms repository's API.
 */
public final class PairCapturingFunction implements Function<Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairCapturingFunction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        TermsDocumentsRepositoryImpl repository = (TermsDocumentsRepositoryImpl) first;
        String documentId = (String) second;
        return repository.getApi().submitTermsAgreement(documentId, (TermsDocumentAgreeRequest) value);
    }
}
