/*
 * Wraps one android.hardware.Camera held in a static field, so every instance and the static
 * checks share the same open camera. Callers open it, may pick a preview size, attach an encoder
 * and a display surface, and then start the preview. stopCamera releases the camera and clears the
 * field, so isCameraOpen reports false again.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.elvalio.itelmobiledialer.video.VideoEncoder;

public class CameraController
{
    /**
     * Shared by all instances; null before openCamera succeeds and again after stopCamera.
     */
    static Camera camera;

    public CameraController(Context context)
    {
    }

    public static boolean isCameraOpen()
    {
        return camera != null;
    }

    public static boolean hasCamera(int id)
    {
        // Ids count up from 0, so with two cameras ids 0 and 1 pass and 2 fails.
        return id < Camera.getNumberOfCameras();
    }

    public boolean openCamera(int id, int orientation)
    {
        try
        {
            camera = Camera.open(id);
            camera.setDisplayOrientation(orientation);
            return true;
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    public boolean setPreviewSize(int width, int height)
    {
        Camera.Parameters parameters = camera.getParameters();
        // Size equality compares width and height, so a 640x480 request passes only if that exact
        // pair is listed; otherwise the parameters are left untouched.
        if(!parameters.getSupportedPreviewSizes().contains(camera.new Size(width, height)))
            return false;
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        return true;
    }

    public void setEncoder(VideoEncoder encoder)
    {
        // Every preview frame's raw bytes go straight to the encoder from the camera's callback.
        camera.setPreviewCallback((data, c) -> encoder.encode(data));
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws Exception
    {
        camera.setPreviewDisplay(holder);
    }

    public void startPreview()
    {
        camera.startPreview();
    }

    public void stopCamera()
    {
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
