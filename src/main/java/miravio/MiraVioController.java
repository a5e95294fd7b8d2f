/*
 * Drives a warning dialog bound to one screen. It holds a state flow that starts hidden and turns
 * each event into either a state change or a navigation. Load publishes a ShowState with the
 * screen's asset sign and the name looked up for that sign, then records the sign as acknowledged
 * in the repository. Continue navigates to the screen's destination and Cancel navigates back.
 * handleEvent does all its work before returning Unit, so it never suspends.
 */
package miravio;

import kotlinx.coroutines.flow.StateFlowKt;

import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

import asset.AssetNameProvider;

import com.ralrotec.ui.dialogs.warning.send.MiraVioScreen;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class MiraVioController implements MiraVioHandler {
    public final AssetNameProvider blockchainRepository;
    public final NavigationDispatcher navigationActionDelegate;
    public final MiraVioRepository miraVioRepository;
    public final MiraVioScreen screen;

    /**
     * This is the only state holder. uiState() hands it out typed as a read-only StateFlow.
     */
    public final MutableStateFlow<MiraVioState> state;

    /**
     * A factory keyed by the screen, so each controller serves exactly the screen it was created
     * with.
     */
    public interface MiraVioControllerFactory {
        MiraVioController create(MiraVioScreen miraVioScreen);
    }

    public MiraVioController(MiraVioScreen screen, AssetNameProvider blockchainRepository, NavigationDispatcher navigationActionDelegate, MiraVioRepository miraVioRepository) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(blockchainRepository, "blockchainRepository");
        Intrinsics.checkNotNullParameter(navigationActionDelegate, "navigationActionDelegate");
        Intrinsics.checkNotNullParameter(miraVioRepository, "miraVioRepository");
        this.screen = screen;
        this.blockchainRepository = blockchainRepository;
        this.navigationActionDelegate = navigationActionDelegate;
        this.miraVioRepository = miraVioRepository;
        // The flow starts hidden, so collectors render nothing until a LoadEvent arrives.
        this.state = StateFlowKt.MutableStateFlow(MiraVioState.HiddenState.INSTANCE);
    }

    @Override
    public Object handleEvent(MiraVioEvent miraVioEvent, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        boolean isLoadEvent = miraVioEvent instanceof MiraVioEvent.LoadEvent;
        if (isLoadEvent) {
            // The state is published before markAcknowledged runs. A second Load with the same
            // sign and name builds an equal ShowState, and StateFlow does not re-emit a value
            // equal to the current one.
            this.state.setValue(new MiraVioState.ShowState(this.screen.getAssetSign(), this.blockchainRepository.getAssetName(this.screen.getAssetSign())));
            // This runs on every Load. Repeating it for the same sign just overwrites the stored
            // entry.
            this.miraVioRepository.markAcknowledged(this.screen.getAssetSign());
        } else if (miraVioEvent instanceof MiraVioEvent.ContinueEvent) {
            NavigationDispatcher navigationDispatcher = this.navigationActionDelegate;
            // Continue goes to the screen's own destination. Cancel navigates Back instead.
            NavigationEvent.ScreenNavigation screenNavigation = new NavigationEvent.ScreenNavigation(this.screen.getDestinationScreen(), true);
            navigationDispatcher.navigate(screenNavigation);
        } else if (miraVioEvent instanceof MiraVioEvent.CancelEvent) {
            NavigationDispatcher navigationDispatcher2 = this.navigationActionDelegate;
            NavigationEvent.Back back = NavigationEvent.Back.INSTANCE;
            navigationDispatcher2.navigate(back);
        }
        // Any other event type changes nothing and still returns Unit.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public StateFlow<MiraVioState> uiState() {
        return this.state;
    }
}
