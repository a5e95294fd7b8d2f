package com.dalratix.idplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws what the detectors found (barcode boxes, text blocks).
 * Each Graphic maps its detector coordinates onto the view with translateX/translateY, scaled from
 * the camera frame's size to the view's.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One drawn item. Its coordinates are the camera frame's; translateX/Y map them onto the view.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float translateX(float x) {
            return overlay == null ? x : x * overlay.widthScale();
        }

        public float translateY(float y) {
            return overlay == null ? y : y * overlay.heightScale();
        }
    }

    /** The camera frame's size, which the graphics' coordinates refer to. */
    public void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    private float widthScale() {
        return previewWidth > 0 && getWidth() > 0 ? (float) getWidth() / previewWidth : 1f;
    }

    private float heightScale() {
        return previewHeight > 0 && getHeight() > 0 ? (float) getHeight() / previewHeight : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
