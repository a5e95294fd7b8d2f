package app.inappmessaging;

import android.app.Application;

/**
 * Builds a new MessagingService on every get(). It takes the repository, then the application,
 * then the analytics logger from their providers.
 */
public final class ServiceFactory implements h00.a_2 {
    public final h00.a_2<CampaignRepository> repositoryProvider;
    public final h00.a_2<Application> applicationProvider;
    public final h00.a_2<sh.a_2> analyticsProvider;

    public ServiceFactory(h00.a_2<CampaignRepository> repositoryProvider,
                       h00.a_2<Application> applicationProvider,
                       h00.a_2<sh.a_2> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        final CampaignRepository repository = repositoryProvider.get();
        final Application application = applicationProvider.get();
        final sh.a_2 analyticsLogger = analyticsProvider.get();
        return new MessagingService(
                repository, application, analyticsLogger);
    }
}
