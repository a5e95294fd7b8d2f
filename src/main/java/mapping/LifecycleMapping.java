package mapping;

/**
 * Dagger module instance that BaseApplication hands to AppComponent. It holds no state; its bindings are written out in AppComponent.
 */
public final class LifecycleMapping {
    public LifecycleMapping() {
    }
}
