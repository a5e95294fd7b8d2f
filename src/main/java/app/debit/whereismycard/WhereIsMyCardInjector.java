package app.debit.whereismycard;

/**
 * The object from generatedComponent() is cast to this type in inject.
 */
public interface WhereIsMyCardInjector {
    void injectWhereIsMyCardFragment(com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardFragment fragment);
}
