/*
 * Feeds raw frames into an H.264 ("video/avc") MediaCodec encoder that the constructor configures
 * for the given size and starts. encode queues one frame, then drains and discards every ready
 * output buffer, so no encoded data is kept. stopEncoding and release free the codec afterwards.
 */
package com.elvalio.itelmobiledialer.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class VideoEncoder
{
    MediaCodec codec;
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    VideoEncoder(int width, int height) throws Exception
    {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger("color-format", 21);
        format.setInteger("bitrate", 500000);
        format.setInteger("frame-rate", 15);
        format.setInteger("i-frame-interval", 1);
        codec = MediaCodec.createEncoderByType("video/avc");
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    public void encode(byte[] frame)
    {
        // Zero timeout: if no input buffer is free, the frame is dropped instead of blocking the
        // preview callback.
        int i = codec.dequeueInputBuffer(0);
        if(i >= 0)
            codec.queueInputBuffer(i, 0, codec.getInputBuffer(i).put(frame).position(), System.nanoTime() / 1000, 0);
        // Draining ends at the first negative status, which covers the try-again and format-change
        // codes.
        while((i = codec.dequeueOutputBuffer(info, 0)) >= 0)
            codec.releaseOutputBuffer(i, false);
    }

    void stopEncoding()
    {
        codec.stop();
    }

    void release()
    {
        codec.release();
    }
}
