// Stand-in for CameraView's CameraListener under its shortened name: onPictureTaken hands the real result on
// under its shortened name (com.otaliastudios.cameraview.e_2).
package app.util2;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.e_2;

public abstract class a_2 extends CameraListener {
    @Override
    public final void onPictureTaken(PictureResult result) {
        onPictureTaken(new e_2(result));
    }

    public void onPictureTaken(e_2 result) {
    }
}
