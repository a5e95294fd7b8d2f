// Kinds of ResultMapper that nothing builds, moved here unchanged (they name classes that exist nowhere): apply kind 7 (SignInViewModel sign-up: DebugMetadata, navigator.storeCredentials). apply kind 9 (AuthDependencies: UserAccountApi.validateCodeForSwitchOtp, not in the API).
package app.observable;
import io.reactivex.internal.operators.single.SingleMap;
import validation.ArgumentChecker;


/**
 * The kind field picks the branch, and target is the object that branch casts: a SignInViewModel
 * for kind 7 and AuthDependencies for kind 9.
 */
final class ResultMapperDeadKinds {
    public int kind, caseId, type;
    public Object target;

    /**
     * Only kind 7 is handled; any other kind throws IllegalStateException with no message.
     */
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                SignInViewModel signInViewModel = (SignInViewModel) this.target;
                Triple triple = (Triple) obj;
                Intrinsics.checkNotNullParameter(signInViewModel, "this$0");
                Intrinsics.checkNotNullParameter(triple, "$dstr$email$password$model");
                // The first two components are passed to both signUp and storeCredentials as their
                // first two arguments. The third supplies the promo and attribution fields.
                String str = (String) triple.component1();
                String str2 = (String) triple.component2();
                RegistrationEmailModel registrationEmailModel = (RegistrationEmailModel) triple.component3();
                // The steps run in order. signUp completes, then DeferredAction runs with the
                // first string, then the credentials are stored. A failed signUp skips the
                // storing.
                CompletableAndThenCompletable completableAndThenCompletable = new CompletableAndThenCompletable(signInViewModel.authRepository.signUp(str, str2, registrationEmailModel.promo, registrationEmailModel.afMediaSource, registrationEmailModel.afChannel, registrationEmailModel.afCampaign, registrationEmailModel.afAd, registrationEmailModel.afAdSet, registrationEmailModel.afSub5).doOnComplete(new DeferredAction(signInViewModel, str, 1)), signInViewModel.navigator.storeCredentials(str, str2, null));
                // Only after the credentials are stored are the pending sign-up documents fetched
                // and passed to DebugMetadata kind 7.
                return new CompletableAndThenCompletable(completableAndThenCompletable, new SingleFlatMapCompletable(((TermsDocumentsRepositoryImpl) signInViewModel.tokenStore).getPendingSignUpDocumentsRx(), new DebugMetadata(signInViewModel, 7)));
        }
        throw new IllegalStateException();
    }

    /**
     * Only kind 9 is handled; any other kind throws IllegalStateException.
     */
    public final Object apply2(Object obj) {
        switch (this.kind) {
            case 9:
                AuthDependencies authDependencies = (AuthDependencies) this.target;
                ValidateCodeForSwitchOtpRequest validateCodeForSwitchOtpRequest = (ValidateCodeForSwitchOtpRequest) obj;
                Intrinsics.checkNotNullParameter(authDependencies, "this$0");
                Intrinsics.checkNotNullParameter(validateCodeForSwitchOtpRequest, "request");
                SecurityRepository securityRepository = authDependencies.tokenStore;
                // A null tokenStore throws NullPointerException here, before any request is made.
                Objects.requireNonNull(securityRepository);
                // The API's result is mapped through CurrencyDetailsMapper.INSTANCE before it is
                // returned.
                return new SingleMap<>(Objects.requireNonNull(securityRepository.getApi().validateCodeForSwitchOtp(validateCodeForSwitchOtpRequest)), CurrencyDetailsMapper.INSTANCE);
        }
        throw new IllegalStateException();
    }

}
