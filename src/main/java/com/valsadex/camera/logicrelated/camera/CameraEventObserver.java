/*
 * Keeps camera event listeners grouped by an integer event type, each group a copy-on-write list
 * created on first use inside a concurrent map. CameraManager adds and removes listeners through
 * the package-private methods. The camera side calls cameraOnlineOrOffline and the sendAll*
 * methods, which walk one event's list, cast each entry to that event's interface, and pick the
 * method from the status or key code. Listeners are stored as Object, so an object registered
 * under the wrong event type fails with ClassCastException only when that event is sent.
 */
package com.valsadex.camera.logicrelated.camera;

import android.graphics.Bitmap;

import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 相机事件分发：按 CameraConstant.EVENT_* 保存各界面的监听，相机方案的线程调用 sendAll* 通知所有监听
 */
public class CameraEventObserver {

    /**
     * Key is a CameraConstant.EVENT_* value; value is the listeners for that event in registration
     * order.
     */
    private final Map<Integer, List<Object>> mListeners = new ConcurrentHashMap<>();

    private List<Object> getListenerList(int eventType) {
        // computeIfAbsent on a ConcurrentHashMap creates each event's list at most once even under
        // concurrent calls. Lookups, removals and sends also create an empty list for an unseen
        // type, so callers never get null.
        return mListeners.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>());
    }

    /**
     * @param isOnly 为 true 时先移除该事件的其他监听
     */
    void addEventObserverListenser(int eventType, Object listener, boolean isOnly) {
        List<Object> list = getListenerList(eventType);
        if (isOnly) {
            // Clearing before the add leaves the new listener as the only one for this event type;
            // CameraManager relies on this so capture results reach only the latest caller.
            list.clear();
        }
        // Duplicate registrations are ignored, so a listener is never called twice for one event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    void removeEventObserverListenser(int eventType, Object listener) {
        getListenerList(eventType).remove(listener);
    }

    /**
     * Returns the live list, not a copy, so anything added to or removed from it changes who
     * receives frames.
     */
    public List<Object> getOnAcceptBitmapListenerList() {
        return getListenerList(CameraConstant.EVENT_BITMAP);
    }

    /**
     * 31 离线、32 连接中、33 在线，1–5 为 CameraConstant 的连接错误码
     */
    public void cameraOnlineOrOffline(int status, int programme) {
        // Each status goes to every online listener. A status that matches none of the branches,
        // such as one outside the DEVICE_ILLEGAL to DEVICE_NOT_PERMISSION range, is dropped
        // without a call. An in-range error code is passed on unchanged.
        for (Object listener : getListenerList(CameraConstant.EVENT_ONLINE_OFFLINE_CHANGE)) {
            OfflineListener offlineListener = (OfflineListener) listener;
            if (status == CameraConstant.DEVICE_OFFLINE) {
                offlineListener.onOfflineListener();
            } else if (status == CameraConstant.DEVICE_CONNECT) {
                offlineListener.onConnectingListener();
            } else if (status == CameraConstant.DEVICE_ONLINE) {
                offlineListener.onOnlineListener();
            } else if (status >= CameraConstant.DEVICE_ILLEGAL && status <= CameraConstant.DEVICE_NOT_PERMISSION) {
                offlineListener.onConnectErrorListener(status);
            }
        }
    }

    /**
     * Every listener receives the same Bitmap object, so one listener recycling or changing it
     * affects the others.
     */
    public void sendAllEventResponse2ShowBitmapObserver(Bitmap bitmap, int programme) {
        for (Object listener : getOnAcceptBitmapListenerList()) {
            ((OnAcceptBitmapListener) listener).onAcceptBitmap(bitmap);
        }
    }

    /**
     * @param type 1 拍照，2 录像
     */
    public void sendAllTakePhotoRecoder2FWObserver(boolean isSuccessful, String filePath, int type) {
        // CameraManager registers result listeners with isOnly set, so this loop normally reaches
        // one listener: the one from the last takePhoto or stopVideoRecoder call.
        for (Object listener : getListenerList(CameraConstant.EVENT_TAKE_PHOTO_RECORDERO)) {
            ((OnTakePhotoOrRecoderListener) listener).onTakePhotoOrRecoderListener(isSuccessful, filePath, type);
        }
    }

    /**
     * 相机物理按键：拍照、录像开始/结束交给拍照录像监听，放大缩小交给缩放监听
     */
    public void sendAllEventKeyPressStatus2ResolutionObserver(int keyCode, int programme) {
        // Every key code goes through both listener lists. Each list only reacts to its own codes,
        // so a photo key reaches no zoom listener, and a code matching neither list does nothing.
        for (Object listener : getListenerList(CameraConstant.EVENT_KEY_PHOTO_RECORDER)) {
            OnKeyPhotoOrRecoderListener keyListener = (OnKeyPhotoOrRecoderListener) listener;
            if (keyCode == CameraConstant.KEY_TYPE_TAKEPHOTO) {
                keyListener.onKeyTakePhoto();
            } else if (keyCode == CameraConstant.KEY_TYPE_RECODE_BEGIN) {
                keyListener.onKeyRecoderBegin();
            } else if (keyCode == CameraConstant.KEY_TYPE_RECODER_END) {
                keyListener.onKeyRecoderEnd();
            }
        }
        for (Object listener : getListenerList(CameraConstant.EVENT_KEY_ZOOM)) {
            OnKeyZoomListener zoomListener = (OnKeyZoomListener) listener;
            if (keyCode == CameraConstant.KEY_TYPE_ZOOM_MAGNIFY) {
                zoomListener.onKeyZoom(true);
            } else if (keyCode == CameraConstant.KEY_TYPE_ZOOM_SMALL) {
                zoomListener.onKeyZoom(false);
            } else if (keyCode == CameraConstant.KEY_TYPE_ZOOM_SINGAL) {
                zoomListener.onKeyZoomSignal();
            }
        }
    }

    /**
     * License 校验失败（设备仍在线）时发送 LICENSE_CHECK_ERROR 广播
     */
    public void sendAllEventResponse2LicenseCheckObserver(boolean isOk, int programme) {
        // Only a failed check sends the broadcast; a successful one has no effect.
        if (!isOk) {
            MainFrameHandleInstance.getInstance().sendLicenseCheckErrorAndOnlineBoradcastNotify();
        }
    }

    /**
     * 本应用没有界面监听阈值事件
     */
    public void sendAllEventResponse2ThresoldObserver(int threshold, int programme) {
    }

    /**
     * 本应用没有界面监听长时间提示事件
     */
    public void sendAllEventResponse2LongTimeObserver(boolean isShow) {
    }

    /**
     * Callbacks for online, connecting, online and connection-error states; this class never calls
     * onUpdataDeviceListener.
     */
    public interface OfflineListener {
        void onOfflineListener();

        void onConnectingListener();

        void onConnectErrorListener(int error_code);

        void onOnlineListener();

        void onUpdataDeviceListener();
    }

    public interface OnAcceptBitmapListener {
        void onAcceptBitmap(Bitmap bitmap);
    }

    public interface OnKeyZoomListener {
        void onKeyZoom(boolean zoomIn);

        void onKeyZoomSignal();
    }

    public interface OnKeyPhotoOrRecoderListener {
        void onKeyTakePhoto();

        void onKeyRecoderBegin();

        void onKeyRecoderEnd();
    }

    public interface OnTakePhotoOrRecoderListener {
        void onTakePhotoOrRecoderListener(boolean isSuccessful, String filePath, int takeType);
    }
}
