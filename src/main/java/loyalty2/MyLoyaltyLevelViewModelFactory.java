/*
 * Supplies MyLoyaltyLevelViewModel instances to a ViewModelProvider. The constructor stores the
 * injected collaborators, and the screen argument is not stored. create ignores the requested
 * class. Each call builds a fresh view model from the two repositories, the analytics module,
 * resources, the exception mapper and the crash logger. It also passes a TapEvent made from the
 * analytics module and the loyalty status page name string.
 */
package loyalty2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.R;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelScreen;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelViewModel;

import com.ralrotec.data.analytics.AnalyticsModule;
import app.analytics.TapEvent;
import app.dashboard.stats.MarketRepository;
import errors.ExceptionMapper;
import loyalty.LoyaltyRepository;
import resources.ResourceProvider;
import app.ui.support.CrashLogger;

/**
 * Instantiates [MyLoyaltyLevelViewModel].
 */
public final class MyLoyaltyLevelViewModelFactory implements ViewModelProvider.Factory {

    public final AnalyticsModule analyticsModuleType;
    public final ExceptionMapper errorProcessor;
    public final ResourceProvider resourceProvider;
    public final LoyaltyRepository loyaltyLevelRepository;
    public final MarketRepository assetsRepository;
    public final CrashLogger crashReporter;

    /**
     * Callers pass only the screen, and the factory's other constructor arguments are supplied by
     * whatever implements this interface.
     */
    public interface ScreenFactory {
        MyLoyaltyLevelViewModelFactory create(MyLoyaltyLevelScreen screen);
    }

    public MyLoyaltyLevelViewModelFactory(
            MyLoyaltyLevelScreen screen,
            AnalyticsModule analyticsModuleType,
            ExceptionMapper errorProcessor,
            ResourceProvider resourceProvider,
            LoyaltyRepository loyaltyLevelRepository,
            MarketRepository assetsRepository,
            CrashLogger crashReporter
    ) {
        this.analyticsModuleType = analyticsModuleType;
        this.errorProcessor = errorProcessor;
        this.resourceProvider = resourceProvider;
        this.loyaltyLevelRepository = loyaltyLevelRepository;
        this.assetsRepository = assetsRepository;
        this.crashReporter = crashReporter;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked, so if any class other than MyLoyaltyLevelViewModel is requested,
        // a ClassCastException surfaces only where the caller uses the result.
        return (T) new MyLoyaltyLevelViewModel(
                loyaltyLevelRepository,
                assetsRepository,
                analyticsModuleType,
                new TapEvent(analyticsModuleType, R.string.user_loyalty_status_page_name, 0, 4),
                resourceProvider,
                errorProcessor,
                crashReporter
        );
    }
}
