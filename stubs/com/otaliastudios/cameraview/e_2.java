// Stand-in for CameraView's PictureResult under its shortened name: a = the picture size (a width, b height),
// b = the picture data, read from the real result.
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.size.Size;

public final class e_2 {
    public final a_3 a;
    public final byte[] b;
    public final PictureResult c;

    public e_2(PictureResult result) {
        Size size = result.getSize();
        this.a = new a_3(size.getWidth(), size.getHeight());
        this.b = result.getData();
        this.c = result;
    }

    /** Size (a = width, b = height). */
    public static final class a_3 {
        public final int a;
        public final int b;

        public a_3(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }
}
