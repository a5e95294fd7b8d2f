/*
 * Accepts a lifecycle delegate and returns it typed as passed.
 */
package lifecycle.delegates;

public interface DelegateRegistry {
    <T extends LifecycleDelegate> T addDelegate(T delegate);
}
