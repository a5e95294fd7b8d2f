/*
 * Provider that creates a new MessagingService on every get, taking the campaign repository, the
 * Application and the sh.a_2 logger from their providers at that moment; it keeps no instance of
 * its own.
 */
package app.inappmessaging;

import android.app.Application;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<CampaignRepository> repositoryProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<sh.a_2> analyticsProvider;

    public ServiceFactory(Provider<CampaignRepository> repositoryProvider,
                       Provider<Application> applicationProvider,
                       Provider<sh.a_2> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Each provider is queried on every call, in the order repository, application, logger.
        final CampaignRepository repository = repositoryProvider.get();
        final Application application = applicationProvider.get();
        final sh.a_2 analyticsLogger = analyticsProvider.get();
        return new MessagingService(
                repository, application, analyticsLogger);
    }
}
