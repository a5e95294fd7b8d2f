package miravio;

import i30.n_2;

/**
 * Implemented by both the controller and the view model, so the view model can add its own work
 * and then delegate each event.
 */
public interface MiraVioHandler {
    Object handleEvent(MiraVioEvent miraVioEvent, m00.c_2<? super i00.h_2> continuation);

    n_2<MiraVioState> uiState();
}
