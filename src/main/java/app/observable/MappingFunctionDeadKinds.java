// Kinds of MappingFunction that nothing builds, moved here unchanged (they name classes that exist nowhere): apply kinds 0 (ResponseHandler), 1 (LoyaltyRewardsGridManager's error mapping, which RxCalls does itself), 2 (TransferDataSourceImpl.getProfile), 3 (PortfolioLoader), 6 (RegistrationAddressViewModel.scheduler.clear), default (SignInViewModel: DocumentSupplier, PairCapturingFunction); only kind 5 is built (lorlatia.ZenriRexRepository).
package app.observable;

import io.reactivex.internal.operators.completable.CompletableMergeIterable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import app.inappmessaging.PairCapturingFunction;
import app.portfolio.PortfolioLoader;
import callbacks.LoadCallback;
import data.CacheRepository;
import terms.DocumentSupplier;

/**
 * The kind field picks the branch of apply and target is the object each branch casts. The
 * argument's type depends on the kind: a Throwable, a Boolean, a Unit or a List.
 */
final class MappingFunctionDeadKinds {
    public int kind, caseId, type;
    public Object target;

    /**
     * Returns a stream chosen by kind. Any kind other than 0, 1, 2, 3 or 6 falls through to the
     * default branch.
     */
    public final Object apply(Object throwable) {
        switch (this.kind) {
            case 0:
                ResponseHandler responseHandler = (ResponseHandler) this.target;
                Throwable throwable2 = (Throwable) throwable;
                ApplicationException applicationException = responseHandler.errorMapper.map(throwable2);
                // A null result from the mapper throws NullPointerException("exception is null")
                // and is not returned as an error stream.
                if (applicationException != null) {
                    return new ObservableError(Functions.justCallable(applicationException));
                }
                throw new NullPointerException("exception is null");
            case 1:
                LoyaltyRewardsGridManager loyaltyRewardsGridManager = (LoyaltyRewardsGridManager) this.target;
                Throwable throwable3 = (Throwable) throwable;
                // Same shape as kind 0, except the Throwable goes through
                // exceptionMapper.toApplicationException instead of errorMapper.map.
                ApplicationException applicationException2 = loyaltyRewardsGridManager.exceptionMapper.toApplicationException(throwable3);
                if (applicationException2 != null) {
                    return new ObservableError(Functions.justCallable(applicationException2));
                }
                throw new NullPointerException("exception is null");
            case 2:
                ProfileRepository profileRepository = (ProfileRepository) this.target;
                Boolean wasResend = (Boolean) throwable;
                // When true, the profile is fetched and mapped with
                // ResultMapper2.MONTHLY_INTEREST. When false, the Single emits Optional.None at
                // once and no fetch happens.
                if (wasResend.booleanValue()) {
                    return new SingleMap(((TransferDataSourceImpl) profileRepository).getProfile(), ResultMapper2.MONTHLY_INTEREST);
                }
                return new SingleJust(new Optional.None());
            case 3:
                PortfolioLoader portfolioLoader = (PortfolioLoader) this.target;
                Unit it = (Unit) throwable;
                KProperty<Object>[] delegatedProperties = PortfolioLoader.delegatedProperties;
                // When the subject already holds a value, firstOrError emits that value and no
                // load takes place.
                if (portfolioLoader.valueSubject.hasValue()) {
                    return portfolioLoader.valueSubject.firstOrError();
                }
                // Loads once, then runs this function again to read the cached value.
                Single loadSingle = CacheRepository.DefaultImpls.load$default(portfolioLoader.repository, false, 1, null);
                // The callback runs only after the load succeeds, before the rerun reads
                // valueSubject again.
                LoadCallback loadCallback = new LoadCallback(portfolioLoader, 9);
                // CompletableFromSingle discards the loaded value and keeps only its completion. A
                // failed load fails the result before the rerun. After success, a Unit is
                // flat-mapped through kind 3 of MappingFunction on the same loader.
                return new CompletableFromSingle(new SingleDoOnSuccess(loadSingle, loadCallback)).andThen(new SingleFlatMap(new SingleJust(Unit.INSTANCE), new MappingFunction(portfolioLoader, 3)));
            case 6:
                RegistrationAddressViewModel registrationAddressViewModel = (RegistrationAddressViewModel) this.target;
                Throwable error = (Throwable) throwable;
                // onErrorComplete swallows a failure to clear, so the stream still ends with the
                // incoming error and not the clearing one.
                Completable clearCompletable = new CompletableFromSingle(registrationAddressViewModel.scheduler.clear()).onErrorComplete();
                CompletableError errorCompletable = new CompletableError(error);
                // The order is clear first, then fail with the original error. The caller
                // therefore always gets an error after the clear attempt.
                return new CompletableAndThenCompletable(clearCompletable, errorCompletable);
            default:
                SignInViewModel signInViewModel = (SignInViewModel) this.target;
                List allPendingDocs = (List) throwable;
                Completable completable;
                // An empty list of pending documents completes at once without touching the
                // repository.
                if (allPendingDocs.isEmpty()) {
                    completable = CompletableEmpty.INSTANCE;
                } else {
                    // The input is a List, so collectionSizeOrDefault returns its size. With 3
                    // documents the list starts with room for 3; the 10 applies only to
                    // non-collections.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPendingDocs, 10));
                    Iterator iterator = allPendingDocs.iterator();
                    while (iterator.hasNext()) {
                        String documentId = ((TermsDocument) iterator.next()).getId();
                        TermsDocumentsRepositoryImpl repository = (TermsDocumentsRepositoryImpl) signInViewModel.tokenStore;
                        // Each document gets its own completable. DocumentSupplier is called and
                        // its result goes to PairCapturingFunction, which holds the repository and
                        // that document's id.
                        arrayList.add(new SingleFlatMapCompletable(new SingleFromCallable(DocumentSupplier.INSTANCE), new PairCapturingFunction(repository, documentId, 3)));
                    }
                    // The merge subscribes to every document's completable together. It completes
                    // when all of them complete and fails as soon as any one fails.
                    completable = new CompletableMergeIterable(arrayList);
                }
                return completable;
        }
    }

}
