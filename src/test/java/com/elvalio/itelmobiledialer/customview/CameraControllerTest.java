/*
 * Runs the preview path under Robolectric. A shadow encoder records how many bytes it receives,
 * one fake camera is registered, and the activity is launched. Firing surfaceCreated should open
 * the camera and hide the switch button. A 115200-byte frame must reach the encoder whole, and
 * surfaceDestroyed must leave the shared camera field null.
 */
package com.elvalio.itelmobiledialer.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.elvalio.itelmobiledialer.video.VideoCallFrameActivity;
import com.elvalio.mobiledialer.smart_call_1540714063175_17565.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest
{
    @Test
    public void previewFeedsEncoder()
    {
        // A one-element array lets the lambda hand the input size back to the test.
        int[] encoded = new int[1];
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(115200, 0, (in, out) -> encoded[0] = in.remaining()));
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        android.app.Activity activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView)activity.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        // 8 is View.GONE; the switch button is expected hidden when only camera 0 exists.
        assertEquals(8, activity.findViewById(R.id.cameraSwitchButton).getVisibility());
        shadowOf(CameraController.camera).invokePreviewCallback(new byte[115200]);
        assertEquals(115200, encoded[0]);
        holder.getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
        assertNull(CameraController.camera);
    }
}
