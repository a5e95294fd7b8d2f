package terms;

import com.ralrotec.data.network.data.TermsDocumentAgreeRequest;

import java.util.concurrent.Callable;

/**
 * Supplies the agreement request sent for each pending sign-up document (app.observable.MappingFunction's
 * accept-all-terms step): agreed, with the request's default agreement text.
 */
public final class DocumentSupplier implements Callable<TermsDocumentAgreeRequest> {
    public static final DocumentSupplier INSTANCE = new DocumentSupplier();

    private DocumentSupplier() {
    }

    @Override
    public TermsDocumentAgreeRequest call() {
        return new TermsDocumentAgreeRequest();
    }
}
