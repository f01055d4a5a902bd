/*
 * Bridges the camera manager's connection callbacks to the home screen and runs a one-time usage
 * report. The constructor registers this object as the offline listener and seeds state; later
 * callbacks post one of five integer codes that HomepageActivity observes. checkUpload asks the
 * report server whether reporting is enabled. If it is, startUpload posts device and app details,
 * and a success reply sets UPLOAD_TAG to false in preferences. getAndroidId supplies the device
 * id, falling back to a stored 20-digit random string.
 */
package com.valsadex.camera.uirelated.maininitframe.home;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogWD;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class HomepageVM extends AndroidViewModel implements CameraEventObserver.OfflineListener {

    /**
     * Codes posted to state and matched by the activity's switch. The values 0 to 4 must stay
     * distinct because each one selects its own branch there.
     */
    public static final int RECEIVE_DEVICE_OFFLINE = 0;
    public static final int RECEIVE_DEVICE_CONNECT = 1;
    public static final int RECEIVE_DEVICE_ONLINE = 2;
    public static final int RECEIVE_DEVICE_ERROR = 3;
    /**
     * Preference key that holds the fallback device id produced by getRandomString.
     */
    private static final String RANDOM_UUID = "RANDOM_UUID";
    public static final int RECEIVE_DEVICE_PERMISSION = 4;

    /**
     * Base address of the usage-report server; a run points it at a server on this machine.
     */
    public static String REPORT_HOST = "https://report.example";

    /**
     * Only ever written with postValue, so callbacks from any thread reach the activity on the
     * main thread. Several posts made before delivery collapse into the last one.
     */
    final MutableLiveData<Integer> state = new MutableLiveData<>();

    /**
     * Package-visible because the activity reads UPLOAD_TAG through this same instance.
     */
    final SpUtils spUtils;

    public HomepageVM(Application application) {
        super(application);
        spUtils = new SpUtils(application);
        // The listener is registered before the current status is read, so a change that happens
        // right after the read is still reported.
        CameraManager.getInstance().setOnOfflineListener(this);
        int deviceOnlineStatus = CameraManager.getInstance().getDeviceOnlineStatus();
        // Seeds the state from the current status: DEVICE_ONLINE maps to ONLINE and any other value
        // to OFFLINE.
        state.postValue(deviceOnlineStatus == CameraConstant.DEVICE_ONLINE ? RECEIVE_DEVICE_ONLINE : RECEIVE_DEVICE_OFFLINE);
    }

    public void checkDevice(){
        CameraManager.getInstance().checkOtgCamera(getApplication());
    }

    /**
     * Each call makes its own queue holding one GET request. Only an HTTP 200 reply whose
     * data.report_enable is true leads to startUpload. A reply missing data or the flag throws
     * JSONException, which is printed; UPLOAD_TAG stays true, so the next launch asks again.
     */
    public void checkUpload() {
        RequestQueue queue = NoHttp.newRequestQueue();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(REPORT_HOST + "/api/report/mifi/status", RequestMethod.GET);
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getBoolean("report_enable")) {
                            startUpload();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                LogWD.writeMsg(this, 2, "checkUpload onFailed  code:" + response.responseCode());
            }

            @Override
            public void onFinish(int what) {
                // One request per queue: its dispatcher ends once the request has finished.
                queue.stop();
            }
        });
    }

    /**
     * Builds a JSON body with the phone's vendor, model, platform, OS release and id, plus the
     * app's name, package and version, and POSTs it. If a put throws, the exception is printed and
     * the request is still queued with no JSON body set.
     */
    private void startUpload() {
        RequestQueue queue = NoHttp.newRequestQueue();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(REPORT_HOST + "/api/report/mifi/report", RequestMethod.POST);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_vendor", Build.MANUFACTURER);
            jsonObject.put("phone_model", Build.MODEL);
            jsonObject.put("phone_platform", "android");
            jsonObject.put("phone_version", Build.VERSION.RELEASE);
            jsonObject.put("phone_id", getAndroidId());
            jsonObject.put("app_name", SystemUtil.getAppName(getApplication()));
            jsonObject.put("app_pkg", SystemUtil.getPackageName(getApplication()));
            jsonObject.put("app_version", SystemUtil.getVerName(getApplication()));
            request.setDefineRequestBodyForJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = response.get();
                    try {
                        // Only a 200 reply whose msg is exactly "success" sets UPLOAD_TAG to
                        // false. Any other reply leaves the flag true, and the activity tries
                        // again on a later launch.
                        if ("success".equals(jsonObject.getString("msg"))) {
                            spUtils.putBoolean("UPLOAD_TAG", false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                LogWD.writeMsg(this, 2, "startUpload onFailed  code:" + response.responseCode());
            }

            @Override
            public void onFinish(int what) {
                // One request per queue: its dispatcher ends once the request has finished.
                queue.stop();
            }
        });
    }

    /**
     * 获取设备的唯一标识码
     *
     * @return 返回设备的唯一标识码
     */
    private String getAndroidId() {
        // When ANDROID_ID is null or empty, this reuses the random id saved under RANDOM_UUID. On
        // first need it creates and saves one, so later reports send the same value.
        String androidID = Settings.System.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidID)){
            String randomUuid = spUtils.getString(RANDOM_UUID, "");
            if(TextUtils.isEmpty(randomUuid)){
                randomUuid = getRandomString();
                spUtils.putString(RANDOM_UUID, randomUuid);
            }
            androidID = randomUuid;
        }
        return androidID;
    }

    private String getRandomString(){
        String digits="";
        // Each of the 20 passes appends one digit from 0 to 9: Math.random() is below 1, times 10
        // and truncated, so 0.73 becomes 7. Leading zeros are kept because the result is a string.
        for(int i=0;i<20;i++){
            digits+=(int)(Math.random()*10);
        }

        return digits;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_ONLINE_OFFLINE_CHANGE, this);
    }

    @Override
    public void onOfflineListener() {
        state.postValue(RECEIVE_DEVICE_OFFLINE);
    }

    @Override
    public void onConnectingListener() {
        state.postValue(RECEIVE_DEVICE_CONNECT);
    }

    /**
     * Five codes exist in all: OFFLINE and ONLINE come from the seed or the offline/online
     * callbacks, CONNECT from connecting, and PERMISSION or ERROR from a connect error.
     */
    @Override
    public void onConnectErrorListener(int error) {
        // A missing permission alone triggers the authorization-failed dialog; every other code becomes the
        // generic error.
        if (error == CameraConstant.DEVICE_NOT_PERMISSION) {
            state.postValue(RECEIVE_DEVICE_PERMISSION);
        } else {
            state.postValue(RECEIVE_DEVICE_ERROR);
        }
    }

    @Override
    public void onOnlineListener() {
        state.postValue(RECEIVE_DEVICE_ONLINE);
    }

    @Override
    public void onUpdataDeviceListener() {

    }
}
