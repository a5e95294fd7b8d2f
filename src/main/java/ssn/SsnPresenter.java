/*
 * Drives the SSN registration step. The constructor sets the subtitle through viewState: the
 * forced-step warning when the screen says so, otherwise the normal one. Because the dispatcher
 * queues setSubTitle with AddToEndStrategy, views that attach later receive it too. onSsnConfirmed
 * sends the entered number to the repository's remote source. The subscription is passed to
 * addDisposable, so BasePresenter owns its lifetime.
 */
package ssn;

import com.ralrotec.R;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen;

import errors.ExceptionMapper;
import app.navigation.RouterFactory;

import data.personalinfo.PersonalInfoRepository;

import app.dashboard.stats.ActionHandler;
import app.dispatch.CallbackDispatcher;
import app.funds.transfer.DispatchAdapter;
import app.inappmessaging.ActionConsumer;
import app.transfer.amount.ActionDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;

public final class SsnPresenter extends BasePresenter<SsnView> {

    public final PersonalInfoRepository registrationRepository;
    public final ExceptionMapper errorProcessor;

    public final RegistrationSsnScreen screen;

    public interface ScreenFactory {
        SsnPresenter create(RegistrationSsnScreen screen);
    }

    public SsnPresenter(
            PersonalInfoRepository registrationRepository,
            ExceptionMapper errorProcessor,
            RegistrationSsnScreen screen,
            RouterFactory routerFactory
    ) {
        super(routerFactory, null, 2);

        this.registrationRepository = registrationRepository;
        this.errorProcessor = errorProcessor;
        this.screen = screen;

        viewState.setSubTitle(screen.getForcedToStep() ?
                R.string.registration_ssn_warning_forced_to_step :
                R.string.registration_ssn_warning);
    }

    /**
     * The continue button (the chain of app/ui/handlers2/ClickDispatcher kind 9): a
     * 9-digit number is sent as its groups joined with dashes (123456789 -> 123-45-6789), anything else as entered.
     * Loading shows meanwhile; success saves the VERIFYING step, logs the SSN milestone and opens the verification
     * page (ActionDispatcher 17); a failure is shown (ActionHandler 19).
     */
    public void onSsnConfirmed(String ssn) {
        String value = ssn;
        // Only the length test uses the trimmed text; matchEntire and the request use the
        // untrimmed value. So " 123456789" passes this test but is matched with its space.
        if (value.trim().length() == 9) {
            MatchResult match = PersonalInfoRepository.ssnPattern.matchEntire(value);
            if (match != null) {
                // Group 0 is the whole match, so it is dropped; for 123456789 the remaining groups
                // 123, 45 and 6789 join as 123-45-6789.
                value = CollectionsKt.joinToString(CollectionsKt.drop(match.getGroupValues(), 1), "-", "", "", -1, "...", null);
            }
        }
        // doOnSuccess sits above subscribeOn, so its consumer runs on the io thread before the
        // result reaches the main thread. doFinally runs after success, after error or on
        // disposal.
        addDisposable(registrationRepository.remoteSource.fetchPersonalInfo(value)
                .doOnSuccess(new ActionConsumer(registrationRepository, 22))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CallbackDispatcher(this, 18))
                .doFinally(new DispatchAdapter(this, 9))
                .subscribe(new ActionDispatcher(this, 17), new ActionHandler(this, 19)));
    }
}
