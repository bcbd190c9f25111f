/*
 * Ties the camera preview and video encoder to the surface events of the video call screen. When
 * the surface appears, it opens a camera unless an open one can be reused, preferring camera 1 and
 * hiding the switch button otherwise. It then creates the encoder through the activity, attaches
 * it and the surface to the controller, and starts the preview; any failed step finishes the
 * activity. When the surface goes away, it stops the camera and stops and releases the encoder.
 * All state lives on the owning activity: its controller, encoder, size fields and static camera
 * id.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.smart_call_1540714063175_17565.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback
{
    final VideoCallFrameActivity activity;

    VideoSurfaceCallback(VideoCallFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        Log.i("encodingCallback", "surfaceCreated");
        // Open and configure the camera unless an already opened one can be reused
        if(activity.cameraController == null || !CameraController.isCameraOpen())
        {
            activity.cameraController = new CameraController(activity.getApplicationContext());
            if(CameraController.hasCamera(1))
            {
                // The chosen id is stored in the activity's static field, which openCamera reads
                // on the next line.
                VideoCallFrameActivity.cameraId = 1;
            } else
            {
                VideoCallFrameActivity.cameraId = 0;
                activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }
            if(!activity.cameraController.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.orientation))
            {
                Log.e("Camera", "Failed to open camera");
                activity.finish();
                return;
            }
            // Preview size comes from the activity's width and height fields; on failure it
            // returns before any encoder is created.
            if(!activity.cameraController.setPreviewSize(activity.width, activity.height))
            {
                Log.e("Camera", "Failed to access camera");
                activity.finish();
                return;
            }
        }
        // Runs even when an open camera was reused, so every surface creation replaces the
        // activity's encoder.
        activity.encoder = activity.createEncoder();
        if(activity.encoder == null)
        {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        try
        {
            // Encoder and display are attached before startPreview; an exception from any of the
            // three finishes the activity.
            activity.cameraController.setEncoder(activity.encoder);
            activity.cameraController.setPreviewDisplay(holder);
            activity.cameraController.startPreview();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
        // Re-applied on every format or size change of the surface.
        VideoCallFrameActivity.surfaceView.setZOrderOnTop(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
        try
        {
            // Null checks cover a surfaceCreated that returned early before setting these fields.
            if(activity.cameraController != null)
                activity.cameraController.stopCamera();
            if(activity.encoder != null)
            {
                activity.encoder.stopEncoding();
                activity.encoder.release();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // Reports the failure with an empty message.
            VideoCallFrameActivity.showError(activity, "");
        }
    }
}
