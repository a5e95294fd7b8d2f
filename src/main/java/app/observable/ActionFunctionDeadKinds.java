// Kinds of ActionFunction that nothing builds, moved here unchanged (they name classes that exist nowhere): apply kinds 0, 1 (ErrorAwareRepository).
package app.observable;
import app.adapter.EmailCheckSource;
import email.EmailRepository;


/**
 * The kind field picks the branch of apply, and target is the object that branch casts, here an
 * ErrorAwareRepository.
 */
final class ActionFunctionDeadKinds {
    public int kind, caseId, type;
    public Object target;

    /**
     * Maps a Throwable through the target's error mapper into an error stream: a Flowable for kind
     * 0, a Single for kind 1. Any other kind throws IllegalStateException.
     */
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ErrorAwareRepository errorAwareRepository = (ErrorAwareRepository) this.target;
                Throwable throwable = (Throwable) obj;
                ApplicationException applicationException = errorAwareRepository.errorMapper.map(throwable);
                int bufferSize = Flowable.bufferSize();
                // A null result from the mapper throws NullPointerException and is not emitted.
                if (applicationException != null) {
                    return new FlowableError(Functions.justCallable(applicationException));
                }
                throw new NullPointerException("throwable is null");
            case 1:
                ErrorAwareRepository errorAwareRepository2 = (ErrorAwareRepository) this.target;
                Throwable throwable2 = (Throwable) obj;
                // The mapped exception goes straight to Single.error, with no null check in this
                // branch.
                return Single.error(errorAwareRepository2.errorMapper.map(throwable2));
        }
        throw new IllegalStateException("unknown kind " + this.kind);
    }

    /**
     * No case is listed, so every call throws IllegalStateException.
     */
    public final Object apply2(Object obj) {
        switch (this.kind) {
        }
        throw new IllegalStateException("unknown kind " + this.kind);
    }

}
