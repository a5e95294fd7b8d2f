/*
 * Defines effects for the rewards pill. The only one, Haptic, is a shared fieldless instance.
 */
package rewards;

public abstract class PillEffect {
    public static final class Haptic extends PillEffect {
        public static final PillEffect.Haptic instance = new PillEffect.Haptic();

        public Haptic() {
        }
    }

}
