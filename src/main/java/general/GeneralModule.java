package general;

/**
 * Dagger module instance that BaseApplication hands to AppComponent. It holds no state; its bindings are written out in AppComponent.
 */
public final class GeneralModule {
    public GeneralModule() {
    }
}
