/*
 * ViewModelProvider factory that builds a LoyaltyProgramDetailsViewModel from repositories and
 * helpers supplied to its constructor. The nested AssistedFactory produces a factory from a screen
 * value. Each create call makes a new view model and a new TapEvent tied to the same analytics
 * module and the details page name, then returns the view model cast to the requested type.
 */
package loyalty.details;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.data.analytics.AnalyticsModule;
import app.analytics.TapEvent;
import app.dashboard.stats.MarketRepository;
import loyalty.LoyaltyRepository;
import app.ui.support.CrashLogger;

import com.ralrotec.R;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsViewModel;

import resources.ResourceProvider;

import errors.ExceptionMapper;

import kotlin.jvm.internal.Intrinsics;
public final class LoyaltyProgramDetailsViewModelFactory implements ViewModelProvider.Factory {
    public final MarketRepository assetsRepository;
    public final CrashLogger crashReporter;
    public final ExceptionMapper errorProcessor;
    public final AnalyticsModule analyticsModule;
    public final LoyaltyRepository loyaltyLevelRepository;
    public final ResourceProvider resourceProvider;

    /**
     * Lets callers obtain a factory by supplying only the screen; the other constructor arguments
     * are not parameters of this method.
     */
    public interface AssistedFactory {
        LoyaltyProgramDetailsViewModelFactory create(LoyaltyProgramDetailsScreen loyaltyProgramDetailsScreen);
    }

    public LoyaltyProgramDetailsViewModelFactory(LoyaltyProgramDetailsScreen screen, ExceptionMapper errorProcessor, ResourceProvider resourceProvider, AnalyticsModule analyticsModule, LoyaltyRepository loyaltyLevelRepository, MarketRepository assetsRepository, CrashLogger crashReporter) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(errorProcessor, "errorProcessor");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        Intrinsics.checkNotNullParameter(loyaltyLevelRepository, "loyaltyLevelRepository");
        Intrinsics.checkNotNullParameter(assetsRepository, "assetsRepository");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        this.errorProcessor = errorProcessor;
        this.resourceProvider = resourceProvider;
        this.analyticsModule = analyticsModule;
        this.loyaltyLevelRepository = loyaltyLevelRepository;
        this.assetsRepository = assetsRepository;
        this.crashReporter = crashReporter;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The class is only null-checked and never inspected, so callers must request
        // LoyaltyProgramDetailsViewModel or a supertype of it for the unchecked cast to T to hold.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        AnalyticsModule analyticsModule = this.analyticsModule;
        // The TapEvent gets the same analytics module instance as the view model. Its page name
        // string id and the literal arguments 0 and 4 are passed as given.
        return (T) new LoyaltyProgramDetailsViewModel(this.loyaltyLevelRepository, this.assetsRepository, analyticsModule, new TapEvent(analyticsModule, R.string.loyalty_details_page_name, 0, 4), this.resourceProvider, this.errorProcessor, this.crashReporter);
    }
}
