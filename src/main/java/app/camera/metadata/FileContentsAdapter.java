/*
 * Serves two unrelated callbacks through one stateless class. It answers a camera SurfaceRequest
 * with a fresh texture-backed Surface, and it parses a JSON object with a filename and Base64
 * contents into an mg.f_2 value, throwing if either property is absent.
 */
package app.camera.metadata;

import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.JsonReader;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.q_2;

import java.io.IOException;
import java.util.Objects;

public final class FileContentsAdapter implements q_2.d_2, ng.a_2.a_3 {

    public static final FileContentsAdapter INSTANCE_A = new FileContentsAdapter();
    public static final FileContentsAdapter INSTANCE_B = new FileContentsAdapter();
    public static final FileContentsAdapter INSTANCE_C = new FileContentsAdapter();

    @Override
    public void a(SurfaceRequest request) {
        // The texture is detached right after creation so it is not bound to any GL context, and
        // its buffers are sized to the requested resolution.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.a.getWidth(), request.a.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The releaser frees both the surface and the texture once the request delivers its
        // result.
        request.a(surface, pa.a_2.v(), new SurfaceReleaser(surface, surfaceTexture));
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        xg.a_2 encoder = ng.a_2.a;
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            // Keys other than filename and contents are skipped, and a repeated key keeps its last
            // value.
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                } else {
                    contents = Base64.decode(reader.nextString(), 2);
                    Objects.requireNonNull(contents, "Null contents");
                }
            } else {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            }
        }
        reader.endObject();
        // Missing names are collected so that one exception lists all of them; for example, "
        // contents" is listed when only filename was given.
        String missing = "";
        if (filename == null) {
            missing = missing + " filename";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            return new mg.f_2(filename, contents, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
