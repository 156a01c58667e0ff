/*
 * Opens the default camera once and sets its preview to the supported size nearest the screen,
 * with the screen measured in landscape. It keeps that size for callers that map preview frames to
 * the screen. openDriver must run before getCamera or getCameraResolution return anything but
 * null, and later calls do nothing while a camera is held. Opening failures reach the caller as
 * IOException.
 */
package com.calvono.huabei.views.customview.scan;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera and picks the preview size closest to the screen's (landscape) size.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Being synchronized, together with the null check, means repeated or concurrent calls open
     * the camera only once.
     */
    public synchronized void openDriver() throws IOException {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open signals a camera that is busy or refused with a RuntimeException;
            // wrapping it gives callers a single checked exception to handle.
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("camera unavailable", e);
        }
        // Camera.open returns null on a device without a back-facing camera.
        if (camera == null) {
            throw new IOException("no back camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        // The sensor is landscape, so the screen's long side is its width.
        int screenWidth = Math.max(screen.x, screen.y);
        int screenHeight = Math.min(screen.x, screen.y);
        // Starting from the current preview size means that, when the supported list is null, that
        // size is kept and applied again.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // The distance is the sum of the width and height gaps. For a 1920x1080 screen, a
                // 1920x1080 size scores 0 and a 1280x720 size scores 640+360=1000. The strict
                // comparison keeps the first of equally close sizes.
                long diff = Math.abs(size.width - screenWidth) + Math.abs(size.height - screenHeight);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
            cameraResolution = new Point(best.width, best.height);
        } else {
            // With no size at all, the reported resolution falls back to the screen size, which
            // the camera was never told to use.
            cameraResolution = new Point(screenWidth, screenHeight);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The preview size in the sensor's (landscape) orientation.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
