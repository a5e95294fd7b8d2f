package app.camera.metadata;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.p_2;

/**
 * A configuration used to set target information on the {@link androidx.camera.core.UseCase}.
 *
 * @param <T> The type of the object which will be built with this configuration.
 */
public interface TargetOptions<T> extends p_2 {

    /** Option: camerax.core.target.name --> String */
    Config.a_2<String> OPTION_TARGET_NAME =
            new androidx.camera.core.impl.a_2<>("camerax.core.target.name", String.class, null);

    /** Option: camerax.core.target.class --> Class<?> */
    Config.a_2<Class<?>> OPTION_TARGET_CLASS =
            new androidx.camera.core.impl.a_2<>("camerax.core.target.class", Class.class, null);



    /**
     * Returns the target name.
     */
    String resolveTargetName(String valueIfMissing);
}
