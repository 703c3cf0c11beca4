/*
 * Stand-in for the in-call audio manager module of the meeting library (an Android port of
 * react-native-incall-manager's InCallManagerModule; not served by any registry here): puts the
 * audio in call mode, lists the outputs Android's AudioManager reports (speaker, earpiece, wired
 * headset, Bluetooth), routes to the chosen one and tells its listener when the outputs change.
 */
package incallmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

import listeners.AudioDeviceListener;

public class InCallManagerModule {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    private final Activity activity;
    private final AudioDeviceListener listener;
    private final AudioManager audioManager;
    private Set<AudioDevice> audioDevices = new LinkedHashSet<>();
    private AudioDevice defaultAudioDevice = AudioDevice.NONE;
    private AudioDevice userSelectedAudioDevice = AudioDevice.NONE;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    private boolean started;
    private int savedAudioMode;
    private boolean savedSpeakerphoneOn;

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = new Bundle();
            data.putBoolean("isPlugged", intent.getIntExtra("state", 0) == 1);
            data.putBoolean("hasMic", intent.getIntExtra("microphone", 0) == 1);
            data.putString("deviceName", intent.getStringExtra("name"));
            listener.onEvent("WiredHeadset", data);
            updateAudioDeviceState();
        }
    };

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            listener.onEvent("onAudioFocusChange", focusChange);
        }
    };

    public InCallManagerModule(Activity activity, AudioDeviceListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Starts call audio; media is "audio" or "video", auto lets the module pick the route. */
    public void start(String media, boolean auto, String ringbackUriType) {
        if (started) return;
        started = true;
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (defaultAudioDevice == AudioDevice.NONE) {
            defaultAudioDevice = "video".equals(media) || !hasEarpiece() ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE;
        }
        activity.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateAudioDeviceState();
    }

    public void stop() {
        if (!started) return;
        started = false;
        activity.unregisterReceiver(headsetReceiver);
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(focusListener);
        audioDevices.clear();
        selectedAudioDevice = AudioDevice.NONE;
    }

    public Set<AudioDevice> getAudioDevices() {
        return audioDevices;
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        defaultAudioDevice = device == AudioDevice.EARPIECE && !hasEarpiece() ? AudioDevice.SPEAKER_PHONE : device;
        updateAudioDeviceState();
    }

    public void selectAudioDevice(AudioDevice device) {
        if (!audioDevices.contains(device)) return;
        userSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    private boolean hasEarpiece() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private Set<AudioDevice> currentDevices() {
        boolean wired = false;
        boolean bluetooth = false;
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (info.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    wired = true;
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    bluetooth = true;
                    break;
                default:
                    break;
            }
        }
        Set<AudioDevice> devices = new LinkedHashSet<>();
        if (bluetooth) devices.add(AudioDevice.BLUETOOTH);
        if (wired) {
            devices.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            devices.add(AudioDevice.EARPIECE);
        }
        devices.add(AudioDevice.SPEAKER_PHONE);
        return devices;
    }

    /** Re-reads the outputs, picks the route (chosen, else headset, Bluetooth, default) and applies it. */
    private void updateAudioDeviceState() {
        if (!started) return;
        Set<AudioDevice> devices = currentDevices();
        if (!devices.contains(userSelectedAudioDevice)) userSelectedAudioDevice = AudioDevice.NONE;

        AudioDevice next;
        if (userSelectedAudioDevice != AudioDevice.NONE) {
            next = userSelectedAudioDevice;
        } else if (devices.contains(AudioDevice.WIRED_HEADSET)) {
            next = AudioDevice.WIRED_HEADSET;
        } else if (devices.contains(AudioDevice.BLUETOOTH)) {
            next = AudioDevice.BLUETOOTH;
        } else if (devices.contains(defaultAudioDevice)) {
            next = defaultAudioDevice;
        } else {
            next = AudioDevice.SPEAKER_PHONE;
        }

        boolean changed = !devices.equals(audioDevices) || next != selectedAudioDevice;
        audioDevices = devices;
        if (next != selectedAudioDevice) {
            audioManager.setSpeakerphoneOn(next == AudioDevice.SPEAKER_PHONE);
            if (next == AudioDevice.BLUETOOTH) {
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
            } else if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            selectedAudioDevice = next;
        }
        if (changed) {
            Bundle data = new Bundle();
            StringBuilder list = new StringBuilder();
            for (AudioDevice device : devices) {
                if (list.length() > 0) list.append(',');
                list.append(device.name());
            }
            data.putString("availableAudioDeviceList", list.toString());
            data.putString("selectedAudioDevice", selectedAudioDevice.name());
            listener.onEvent("onAudioDeviceChanged", data);
        }
    }
}
