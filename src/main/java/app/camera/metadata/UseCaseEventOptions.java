package app.camera.metadata;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.p_2;

/**
 * A configuration used to set the use case event callback.
 *
 */
public interface UseCaseEventOptions extends p_2 {
  /** Option: camerax.core.useCaseEventCallback --> UseCase.b_2 */
  Config.a_2<UseCase.b_2> OPTION_USE_CASE_EVENT_CALLBACK =
          new androidx.camera.core.impl.a_2<>("camerax.core.useCaseEventCallback",
                  UseCase.b_2.class, null);

  /** Gets the registered UseCase.b_2. */
  UseCase.b_2 onUseCaseEvent(UseCase.b_2 event);


}
