// Stand-in for the vendor's native voice codec: with no codec library here, a frame is passed
// through unchanged (PCM in, the same PCM out), so recorded audio plays back as recorded.
package com.oplus.ortc.audio;

import java.util.Arrays;

public class AudioCodec {
    private boolean released;

    public AudioCodec(int codecType, boolean isEncoder, int sampleRate, int channels, int bytesPerSample) {
    }

    public byte[] encode(byte[] data, int length) {
        return released || data == null ? null : Arrays.copyOf(data, length);
    }

    public byte[] decode(byte[] data, int length) {
        return released || data == null ? null : Arrays.copyOf(data, length);
    }

    public void release() {
        released = true;
    }
}
