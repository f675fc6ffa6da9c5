/*
 * Plays recorded voice files through a process-wide singleton. init loads a native library, builds
 * the decoder, registers a headset receiver, creates a proximity monitor and starts the
 * "Audio-Player" thread, whose PlayHandler runs the playback steps. play stores the listener and
 * URI, takes transient audio focus, enables the proximity sensor and posts EVENT_START_PLAYING.
 * The handler then keeps calling triggerPlaying, which reads length-prefixed frames, decodes them
 * and queues PCM in VoicePlayer until the file is drained. stopPlayback posts EVENT_STOP_PLAYING
 * and gives focus and the sensor back. Headset and proximity events move output between earpiece,
 * speaker and headset, and init must run before play or stopPlayback.
 */
package app.voice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.oplus.ortc.OdmfNativeLibraryLoader;
import com.oplus.ortc.audio.AudioCodec;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AudioPlayManager {
    static final String TAG = "AudioPlayManager";

    // 消息类型
    static final int EVENT_START_PLAYING = 1;
    static final int EVENT_STOP_PLAYING = 2;
    static final int EVENT_PLAYING_TRIGGER = 3;
    static final int EVENT_COMPLETE_PLAYING = 4;
    static final int EVENT_HEADSET_CONNECTED = 5;
    static final int EVENT_HEADSET_DISCONNECTED = 6;
    static final int EVENT_PROXIMITY_NEAR = 7;
    static final int EVENT_PROXIMITY_FAR = 8;

    // 音频输出模式
    static final int MODE_EARPIECE = 0;
    static final int MODE_SPEAKER = 1;
    static final int MODE_BLUETOOTH = 2;

    private static final String AUDIO_LIB_PATH = "/system_ext/lib64/oplusex/com.oplus.odmf/libortc_so.oplus.so";

    /**
     * Created lazily by getInstance, which synchronizes on the class so concurrent first calls
     * share one object.
     */
    public static AudioPlayManager instance;
    /**
     * Guards only the initialized flag; the other fields are read and written without it.
     */
    public final Object lock = new Object();
    public AudioPlaybackListener listener;  // listener notified on playback complete or stop.

    public ProximitySensorManager proximityMonitor;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    public HeadsetReceiver headsetReceiver;    // 耳机状态接收
    public Context context;
    public boolean initialized = false;
    /**
     * Volatile because it is written both from the caller's thread in stopPlayback and from the
     * handler thread. The handler's proximity and disconnect branches read it to decide whether
     * output may leave the headset.
     */
    public volatile boolean headsetConnected = false;
    public boolean receiverRegistered = false;
    public boolean proximityEnabled = false;
    /**
     * Created in init and released in destroy, but only after the handler thread has been quit and
     * joined, so no triggerPlaying still running on that thread is decoding with it.
     */
    public AudioCodec audioCodec;

    public HandlerThread handlerThread;
    /**
     * Set only by a successful init; every playback step runs as a message on this handler's
     * thread, in the order the messages were posted.
     */
    public PlayHandler handler;
    /**
     * Non-null from play until stopPlayback. The focus-loss path and destroy check it to decide
     * whether the listener still needs onStop.
     */
    public Uri playingUri;
    public File playingFile;
    /**
     * Opened by EVENT_START_PLAYING, read one frame at a time in triggerPlaying, and closed by
     * EVENT_COMPLETE_PLAYING or EVENT_STOP_PLAYING.
     */
    public DataInputStream inputStream;
    /**
     * Volatile because the handler thread sets it while play and AudioFocusListener read it from
     * other threads.
     */
    public volatile boolean isPlaying = false; // 播放状态标识：true=正在播放，false=未播放

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    /**
     * 初始化音频管理器
     *
     * @param context Android上下文，用于获取系统服务和资源
     */
    public void init(Context context) {
        synchronized (lock) {
            // A repeated init returns here and keeps the existing decoder, receiver and thread.
            if (initialized) {
                Log.d(TAG, "already init");
                return;
            }
        }
        this.context = context;
        // 加载native库
        OdmfNativeLibraryLoader.loadSoLibFromAbsolutePath(AUDIO_LIB_PATH);
        // 音频解码器
        audioCodec = new AudioCodec(1, false, 8000, 1, 2);

        // 初始化AudioManager
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // set default audio mode
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Playback starts in normal mode on the loudspeaker; proximity and headset events switch
        // output away from this default.
        audioManager.setSpeakerphoneOn(true);
        // 初始化耳机接收器
        headsetReceiver = new HeadsetReceiver(new HeadsetCallback(this));
        // Must come after the context assignment, because registerHeadsetReceiver does nothing
        // while context is null. It also seeds the receiver's current headset state.
        registerHeadsetReceiver();

        // 初始化距离传感器
        proximityMonitor = new ProximitySensorManager(context, new ProximityCallback(this));
        // 初始化音频线程
        handlerThread = new HandlerThread("Audio-Player");
        handlerThread.start();
        // getLooper waits until the started thread has a looper and returns null if the thread is
        // no longer alive. In that case the decoder is released and initialized stays false, so a
        // later init can run again.
        if (handlerThread.getLooper() != null) {
            handler = new PlayHandler(this, handlerThread.getLooper());
        } else {
            Log.e(TAG, "init. failed");
            handlerThread.quit();
            handlerThread = null;
            audioCodec.release();
            audioCodec = null;
            synchronized (lock) {
                initialized = false;
            }
            return;
        }
        synchronized (lock) {
            initialized = true;
        }
    }

    /**
     * 销毁音频管理器，清理资源
     */
    public void destroy() {
        // The order of steps matters. stopPlayback still needs handler to post its stop, and the
        // thread is quit and joined before the codec is released. quit drops pending messages, and
        // join waits for the one in progress.
        try {
            // 停止所有播放
            if (listener != null && playingUri != null) {
                listener.onStop();
            }
            stopPlayback();

            // 注销耳机接收器
            unregisterHeadsetReceiver();

            // 禁用距离传感器
            disableProximity();

            // 重置状态
            synchronized (lock) {
                initialized = false;
            }

            // 停止音频线程
            if (handlerThread != null) {
                handlerThread.quit();
                // 等待音频线程处理完当前消息后再释放编解码器
                if (Thread.currentThread() != handlerThread) {
                    try {
                        handlerThread.join();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that join cleared, so the caller can still
                        // see the interruption.
                        Thread.currentThread().interrupt();
                    }
                }
                handlerThread = null;
            }

            // 释放音频编解码器
            if (audioCodec != null) {
                audioCodec.release();
                audioCodec = null;
            }

            Log.d(TAG, "AudioPlayManager destroyed");
        } catch (Exception e) {
            // Any exception ends the teardown here and is only logged; the steps after the failing
            // one are skipped.
            Log.e(TAG, "destroy failed: " + e);
        }
    }

    /**
     * Unregisters the sensor listener directly. If the last reading was not far, it posts
     * EVENT_PROXIMITY_FAR, so output that had moved to the earpiece can return to the speaker. Two
     * flags are cleared: proximityEnabled on the manager and enabled on the monitor.
     */
    public void disableProximity() {
        if (proximityMonitor != null && proximityEnabled) {
            ProximitySensorManager.ProximityListener sensorListener = proximityMonitor.getListener();
            if (sensorListener != null && proximityMonitor.enabled) {
                int previousState;
                // The unregister and the state swap happen under the listener's monitor, the same
                // lock enableProximity takes.
                synchronized (sensorListener) {
                    sensorListener.sensorManager.unregisterListener(sensorListener);
                    sensorListener.registered = false;
                    previousState = sensorListener.state;
                    // 2: 远离
                    sensorListener.state = 2;
                }
                // Only a change to far posts the event. For example, state 2 before disabling
                // posts nothing. When this runs from stopPlayback, the event is queued after the
                // stop, so it finds isPlaying false and leaves output alone.
                if (previousState != 2) {
                    AudioPlayManager callbackManager = ((ProximityCallback) sensorListener.callback).manager;
                    Log.i(TAG, "onProximityFar: posting to handler thread");
                    Handler callbackHandler = callbackManager.handler;
                    if (callbackHandler != null) {
                        callbackHandler.sendEmptyMessage(EVENT_PROXIMITY_FAR);
                    } else {
                        Log.w(TAG, "onProximityFar: handler is null, ignoring event");
                    }
                }
                proximityMonitor.enabled = false;
            }
            // Cleared even when the monitor has no listener, so a later enableProximity tries
            // again.
            proximityEnabled = false;
            Log.d(TAG, "Proximity sensor disabled");
        }
    }

    /**
     * Registers at SENSOR_DELAY_UI rate. A second call does nothing while proximityEnabled is set,
     * so the handler can call this freely after a headset disconnect.
     */
    public void enableProximity() {
        if (proximityMonitor != null && !proximityEnabled) {
            ProximitySensorManager.ProximityListener sensorListener = proximityMonitor.getListener();
            if (sensorListener != null && !proximityMonitor.enabled) {
                synchronized (sensorListener) {
                    sensorListener.sensorManager.registerListener(sensorListener, sensorListener.sensor,
                            SensorManager.SENSOR_DELAY_UI);
                    sensorListener.registered = true;
                }
                proximityMonitor.enabled = true;
            }
            proximityEnabled = true;
            Log.d(TAG, "Proximity sensor enabled");
        }
    }

    /**
     * Runs on the handler thread once per EVENT_PLAYING_TRIGGER. It reads one frame as a 4-byte
     * big-endian length followed by that many bytes, decodes it and queues the PCM in VoicePlayer.
     * It then reschedules itself 18 ms later while bytes remain, or posts EVENT_COMPLETE_PLAYING
     * once the file is drained.
     */
    public void triggerPlaying() {
        if (!isPlaying) {
            Log.e(TAG, "EVENT_PLAYING_TRIGGER. isPlaying is false");
            return;
        }
        if (inputStream == null) {
            Log.e(TAG, "EVENT_PLAYING_TRIGGER. mIn is null");
            return;
        }
        try {
            int length = inputStream.readInt();
            if (length > 0) {
                // readNBytes is available from TIRAMISU on. Older releases use readBytes below,
                // and both return fewer bytes if the file ends mid-frame.
                byte[] data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? inputStream.readNBytes(length) : readBytes(inputStream, length);
                byte[] encode = data != null ? audioCodec.decode(data, data.length) : null;
                // A decode result that is null or empty is dropped without queuing anything, and
                // the schedule continues.
                if (encode != null && encode.length > 0) {
                    VoicePlayer.getInstance().enqueueAudio(encode);
                }
            } else {
                Log.w(TAG, "EVENT_PLAYING_TRIGGER. audio data is empty");
                // A zero or negative length queues 320 zero bytes, which is 160 silent samples or
                // 20 ms at the track's 8000 Hz 16-bit mono format, so the timing keeps going.
                VoicePlayer.getInstance().enqueueAudio(new byte[320]);
            }
            // available() on the file stream gives the bytes still unread. When it reaches 0, the
            // file counts as finished.
            if (inputStream.available() > 0) {
                handler.sendEmptyMessageDelayed(EVENT_PLAYING_TRIGGER, 18);
            } else {
                handler.sendEmptyMessage(EVENT_COMPLETE_PLAYING);
            }
        } catch (IOException e) {
            Log.e(TAG, "EVENT_PLAYING_TRIGGER. mIn read failed " + e);
            stopPlayback();
        }
    }

    /**
     * Listens for wired-headset plug and Bluetooth connection-state broadcasts. receiverRegistered
     * prevents a double registration, and a failed registration leaves it false.
     */
    private void registerHeadsetReceiver() {
        if (!receiverRegistered && context != null) {
            Log.d(TAG, "registerHeadsetReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction(android.bluetooth.BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            try {
                context.registerReceiver(headsetReceiver, intentFilter);
                receiverRegistered = true;
                Log.d(TAG, "HeadsetConnectionReceiver registered successfully");
                // Seeds the receiver's flags from the current device state, so isHeadsetConnected
                // is right before the first broadcast arrives.
                headsetReceiver.updateState(context);
            } catch (Exception e) {
                Log.e(TAG, "Failed to register HeadsetConnectionReceiver: " + e);
            }
        }
    }

    public void unregisterHeadsetReceiver() {
        if (receiverRegistered && context != null && headsetReceiver != null) {
            Log.d(TAG, "unregisterHeadsetReceiver");
            try {
                context.unregisterReceiver(headsetReceiver);
                receiverRegistered = false;
                Log.d(TAG, "HeadsetConnectionReceiver unregistered successfully");
            } catch (Exception e) {
                Log.e(TAG, "Failed to unregister HeadsetConnectionReceiver: " + e);
            }
        }
    }

    /**
     * Prefers the receiver's wired and Bluetooth flags. The AudioManager queries are used only
     * when no receiver exists yet, that is before init, and an IllegalStateException counts as not
     * connected.
     */
    public boolean isHeadsetConnected() {
        try {
            if (headsetReceiver != null) {
                // 使用耳机接收器的状态
                boolean isConnected = headsetReceiver.wiredHeadsetConnected || headsetReceiver.bluetoothHeadsetConnected;
                Log.d(TAG, "isHeadsetConnected from receiver: " + isConnected);
                return isConnected;
            }
            // 降级到AudioManager检查
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn();
        } catch (IllegalStateException e) {
            Log.e(TAG, "isHeadsetConnected exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * With request true, asks for transient focus on STREAM_MUSIC; a refusal or an exception is
     * only logged, and playback goes on without focus. With request false, abandons focus for
     * focusListener.
     */
    public void updateAudioFocus(AudioManager audioManager, boolean request) {
        if (audioManager == null) {
            Log.e(TAG, "requestAudioFocus audioManager is null");
            return;
        }
        if (request) {
            try {
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Log.d(TAG, "Audio focus request granted");
                } else {
                    Log.w(TAG, "Audio focus request failed: " + result);
                }
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "IllegalArgumentException when requesting audio focus: " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Unexpected exception when requesting audio focus: " + e);
            }
        } else {
            if (focusListener != null) {
                try {
                    int result = audioManager.abandonAudioFocus(focusListener);
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Log.d(TAG, "Audio focus abandoned successfully");
                    } else {
                        Log.w(TAG, "Audio focus abandon failed: " + result);
                    }
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "IllegalArgumentException when abandoning audio focus: " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Unexpected exception when abandoning audio focus: " + e.getMessage());
                } finally {
                    // Cleared in finally whatever the abandon result, so a second abandon does
                    // nothing.
                    focusListener = null;
                }
            }
        }
    }

    /**
     * Requires handler from init. Plays the voice file at uri from the start, taking audio focus
     * and the proximity sensor until stopPlayback gives them back; the listener hears the end.
     */
    public void play(Context context, Uri uri, AudioPlaybackListener playbackListener) {
        // A stop is queued ahead of the start, so the handler closes the old stream before
        // EVENT_START_PLAYING opens the new one. Because messages run in FIFO order, the start
        // then finds isPlaying false.
        if (isPlaying) {
            handler.sendEmptyMessage(EVENT_STOP_PLAYING);
        }
        listener = playbackListener;
        playingUri = uri;
        if (audioManager != null) {
            updateAudioFocus(audioManager, true);
        }
        enableProximity();
        handler.sendEmptyMessage(EVENT_START_PLAYING);
    }

    /**
     * The stop itself is posted to the handler thread, while focus, proximity, listener and URI
     * are released at once on the caller's thread. A stop that arrives when nothing is playing is
     * only logged by the handler.
     */
    public void stopPlayback() {
        // 停止播放
        handler.sendEmptyMessage(EVENT_STOP_PLAYING);
        if (audioManager != null) {
            updateAudioFocus(audioManager, false);
        }
        disableProximity();
        headsetConnected = false;
        listener = null;
        playingUri = null;
    }

    /**
     * 切换音频输出模式
     *
     * @param mode 目标输出模式：
     *             - {@link #MODE_EARPIECE} 听筒输出
     *             - {@link #MODE_SPEAKER} 扬声器输出
     *             - {@link #MODE_BLUETOOTH} 耳机输出
     */
    public void switchAudioOutput(int mode) {
        // Earpiece means MODE_IN_COMMUNICATION with the speakerphone off. Speaker means
        // MODE_NORMAL with the speakerphone on. Headset means MODE_NORMAL with the speakerphone
        // off, so audio follows the connected headset.
        Log.d(TAG, "switchAudioOutput. " + mode);
        switch (mode) {
            case MODE_EARPIECE: {
                // 切换到听筒
                if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                    return;
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                break;
            }
            case MODE_SPEAKER:
                // In normal mode only the speakerphone flag needs setting.
                if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
                    audioManager.setSpeakerphoneOn(true);
                    return;
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                break;
            case MODE_BLUETOOTH:
                if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
                audioManager.setSpeakerphoneOn(false);
                break;
            default:
                // An unknown mode is logged and leaves the routing untouched.
                Log.e(TAG, "switchAudioOutput failed: unknow mode");
        }
    }

    /**
     * A connected headset wins over any request: it forces MODE_BLUETOOTH and records
     * headsetConnected. For example, a proximity-near request for MODE_EARPIECE with wired
     * headphones plugged in still ends on the headset. Failures are only logged.
     */
    public void switchAudioOutputInternal(int mode) {
        try {
            boolean actuallyConnected = isHeadsetConnected();
            if (actuallyConnected) {
                Log.i(TAG, "switchAudioOutputInternal: headset connected, using headset mode");
                headsetConnected = true; // 更新状态
                mode = MODE_BLUETOOTH;
            } else {
                Log.i(TAG, "switchAudioOutputInternal: no headset, using requested mode: " + mode);
                headsetConnected = false; // 更新状态
            }
            switchAudioOutput(mode);
        } catch (Exception e) {
            Log.e(TAG, "switchAudioOutputInternal failed: " + e);
        }
    }

    /**
     * read the data stream
     *
     * @param inputstream inputstream
     * @param length      length
     * @return data byte array
     * @throws IOException exception
     */
    public static byte[] readBytes(DataInputStream inputstream, int length) throws IOException {
        // Reads up to length bytes in chunks of at most 8192, stops early at end of stream, and
        // returns exactly the bytes read. For example, length 20000 reads chunks of 8192, 8192 and
        // 3616 and joins them into one array. If the stream ends after 5000 bytes, the single
        // chunk is trimmed to 5000 and returned without a list.
        if (length < 0) {
            throw new IllegalArgumentException("len < 0");
        }

        List<byte[]> output = null;
        byte[] result = null;
        int totalRead = 0;
        int remaining = length;
        int read;

        // The outer loop continues while bytes remain and end of stream has not been seen. A read
        // of -1 means end of stream, while 0 only means the current chunk filled up.
        do {
            int bytesToRead = Math.min(remaining, 8192);
            byte[] buffer = new byte[bytesToRead];
            int nread = 0;

            // fill the buffer until it is full, the stream ends or nothing remains
            while (true) {
                // A request for 0 bytes returns 0, which happens once the chunk is full or nothing
                // remains. That result, like -1 at end of stream, ends the fill loop.
                read = inputstream.read(buffer, nread, Math.min(bytesToRead - nread, remaining));
                if (read <= 0) {
                    break;
                }
                nread += read;
                remaining -= read;
            }

            if (nread > 0) {
                // Keeps the running total within Integer.MAX_VALUE - 8, the largest result this
                // method will build.
                if ((Integer.MAX_VALUE - 8) - totalRead < nread) {
                    throw new OutOfMemoryError("Required array size too large");
                }

                if (nread < bytesToRead) {
                    buffer = Arrays.copyOfRange(buffer, 0, nread);
                }
                totalRead += nread;
                if (result == null) {
                    /*
                     * optimistically set result to first byte array read
                     * before allocating a new ArrayList.
                     */
                    result = buffer;
                } else {
                    if (output == null) {
                        output = new ArrayList<>();
                        output.add(result);
                    }
                    output.add(buffer);
                }
            }
        } while (read >= 0 && remaining > 0);

        if (output == null) {
            if (result == null) {
                // Reached when nothing was read. For example, length 0 gives a 0-byte chunk and a
                // 0-byte read, so an empty array comes back.
                return new byte[0];
            }
            return (result.length == totalRead) ? result : Arrays.copyOf(result, totalRead);
        }

        // With more than one chunk, the chunks are copied in order into a single array of exactly
        // totalRead bytes.
        result = new byte[totalRead];
        int off = 0;
        int remain = totalRead;
        for (byte[] buffer : output) {
            int size = Math.min(buffer.length, remain);
            System.arraycopy(buffer, 0, result, off, size);
            off += size;
            remain -= size;
        }
        return result;
    }
}
