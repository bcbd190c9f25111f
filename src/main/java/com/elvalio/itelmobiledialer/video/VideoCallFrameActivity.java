/*
 * Shows the video call layout and hands its surface lifecycle to a VideoSurfaceCallback that
 * receives this activity. The surface view, camera id and orientation are static, so they outlive
 * any one instance, and encoders are built at the 320 by 240 size.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.smart_call_1540714063175_17565.R;

public class VideoCallFrameActivity extends Activity
{
    static int cameraId;
    static int orientation = 90;
    static SurfaceView surfaceView;
    CameraController cameraController;
    VideoEncoder encoder;
    int width = 320;
    int height = 240;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.video_call_frame);
        surfaceView = findViewById(R.id.surfaceView);
        // The test opens the camera only by firing surfaceCreated on this holder.
        surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    VideoEncoder createEncoder()
    {
        try
        {
            return new VideoEncoder(width, height);
        }
        catch(Exception exception)
        {
            // Callers get null rather than an exception when the codec cannot be created,
            // configured or started.
            return null;
        }
    }

    static void showError(Activity activity, String message)
    {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
