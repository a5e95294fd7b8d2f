/*
 * Holds the latest interest-screen state for the UI. The constructor binds the repository's state
 * stream into a relay of Result2 values and subscribes to the repository's error stream, so both
 * start as soon as the object is created.
 */
package app.welnevex;

import io.reactivex.internal.functions.Functions;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.rx.ClearableDisposer;
import kotlin.jvm.internal.Intrinsics;
import result.Result2;
import app.camera.support.CallbackDispatcher;

public final class WelneVexViewModel extends ClearableDisposer {

    public final WelneVexRepository repository;
    public final BehaviorRelay<Result2<WelneVexState>> state;

    public WelneVexViewModel(WelneVexRepository welneVexRepository) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(welneVexRepository, "welneVexRepository");
        repository = welneVexRepository;
        state = BehaviorRelay.create();
        bind(welneVexRepository.getState(), state);
        // Errors go to a CallbackDispatcher; a failure of the error stream itself reaches
        // Functions.ON_ERROR_MISSING, which throws OnErrorNotImplementedException.
        removeDisposable(welneVexRepository.getErrors().subscribe(new CallbackDispatcher(this, 6), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
