package app.validation;

/**
 * Dagger module instance that BaseApplication hands to AppComponent. It holds no state; DebitServiceModule.provideLoyaltyLevelUpUseCase takes it as its first argument.
 */
public final class ArgumentChecker {
    public ArgumentChecker() {
    }
}
