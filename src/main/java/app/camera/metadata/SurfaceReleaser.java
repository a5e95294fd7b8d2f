/*
 * Frees a Surface and its backing SurfaceTexture when invoked with a SurfaceRequest result. The
 * value is cast but not otherwise used, so every outcome releases both.
 */
package app.camera.metadata;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceReleaser implements k1.a_2 {
	public final Surface surface;
	public final SurfaceTexture surfaceTexture;
	
	@Override
	public void accept(Object value) {
		Surface surface = this.surface;
		SurfaceTexture surfaceTexture = this.surfaceTexture;
		// Throws ClassCastException if the value is not a SurfaceRequest.e_2.
		SurfaceRequest.e_2 result = (SurfaceRequest.e_2) value;
		surface.release();
		surfaceTexture.release();
	}
	
	public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture) {
		this.surface = surface;
		this.surfaceTexture = surfaceTexture;
	}
}
