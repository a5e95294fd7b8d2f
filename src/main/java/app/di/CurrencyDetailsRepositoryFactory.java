package app.di;

import com.ralrotec.ui.details.domain.CurrencyDetailsRepositoryImpl;

/**
 * The caller supplies only the symbol. Each create call builds a new repository, taking its other
 * dependencies from the app component's providers at that moment.
 */
public class CurrencyDetailsRepositoryFactory implements CurrencyDetailsRepositoryImpl.Factory {

    public final AppComponent.SwitchingProvider component;

    public CurrencyDetailsRepositoryFactory(AppComponent.SwitchingProvider component) {
        this.component = component;
    }

    @Override
    public CurrencyDetailsRepositoryImpl create(String symbol) {
        return new CurrencyDetailsRepositoryImpl(
                symbol,
                component.appComponent.assetsRepositoryProvider.get(),
                component.appComponent.positionsRepositoryProvider.get(),
                component.appComponent.marketApiProvider.get());
    }
}
