/*
 * Runs the home screen: it shows the connection status, opens settings or the album on tap, and
 * moves to the camera screen when the device comes online. HomepageVM turns camera-manager
 * callbacks into an integer state in LiveData, and the observer here maps each state to label
 * text, a loading dialog, an authorization-failed dialog or a toast. Device checks start from
 * onCreate and onNewIntent. When the attached USB device passes the OTG-camera test or the vendor
 * check, the check waits until camera permission is held, and a granted permission result resumes
 * it. A broadcast receiver rewrites the localized texts when the language changes.
 */
package com.valsadex.camera.uirelated.maininitframe.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ActivityHomepageBinding;
import com.valsadex.camera.logicrelated.camera.i4seasonmfi.ValsadexMfiCamera;
import com.valsadex.camera.logicrelated.permissionmanage.PermissionInstans;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.dialog.AppExitDialog;
import com.valsadex.camera.uirelated.otherabout.dialog.LoadingDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;
import com.rensabex.OtgCameraApi;

/**
 * 首页
 *
 */
public class HomepageActivity extends AppCompatActivity implements View.OnClickListener{

    private ActivityHomepageBinding binding;
    private HomepageVM vm;
    /**
     * Created the first time the state is CONNECT and then reused. Every other state dismisses it
     * if it is showing.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomepageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemUtil.setTransparent(this, true);

        // Back does not finish the activity here; it only shows an AppExitDialog.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AppExitDialog exitDialog = new AppExitDialog(HomepageActivity.this);
                exitDialog.show();
            }
        });

        binding.homeSetting.setOnClickListener(this);
        // These are the same three views that languageChangSet rewrites. The status label reads
        // not-connected until the first state arrives.
        binding.homeState.setText(Strings.getString(R.string.App_Label_Not_Connected, this));
        binding.homeHint.setText(Strings.getString(R.string.App_Connect_Hint, this));
        binding.homeAlbum.setText(Strings.getString(R.string.App_View_Album, this));
        binding.homeAlbum.setOnClickListener(this);

        // AndroidViewModelFactory is needed because HomepageVM's constructor takes an Application.
        // The model outlives configuration changes, and LiveData redelivers its latest value to
        // this new observer.
        vm = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(HomepageVM.class);
        // The constructor of HomepageVM posts an initial state, so this observer runs at least
        // once. If the latest value is ONLINE, a newly created activity goes straight to the
        // camera screen.
        vm.state.observe(this, state -> {
            switch (state){
                case HomepageVM.RECEIVE_DEVICE_OFFLINE:
                    // 离线
                    binding.homeState.setText(Strings.getString(R.string.App_Label_Not_Connected, this));
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case HomepageVM.RECEIVE_DEVICE_CONNECT:
                    binding.homeState.setText(Strings.getString(R.string.App_Label_Not_Connected, this));
                    // While a connection is in progress, the label stays not-connected and the
                    // loading dialog covers the screen until a later state dismisses it.
                    if (loadingDialog == null){
                        loadingDialog = new LoadingDialog(this);
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    break;
                case HomepageVM.RECEIVE_DEVICE_ONLINE:
                    // 在线
                    binding.homeState.setText(Strings.getString(R.string.App_Label_Connected, this));
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    gotoCameraShow();
                    break;
                case HomepageVM.RECEIVE_DEVICE_PERMISSION:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // 授权失败
                    new OTGAuthorizationFailDialog(HomepageActivity.this).show();
                    break;
                // ERROR and any unknown code share this branch: any loading dialog is dismissed
                // and the connect-failed text is shown as a toast.
                case HomepageVM.RECEIVE_DEVICE_ERROR:
                default:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UtilTools.showToast(HomepageActivity.this, Strings.getString(R.string.Camera_Device_Connect_Failed, HomepageActivity.this));
                    break;
            }
        });

        // Must come after binding and vm are set, because the receiver's callback reads both of
        // them.
        registerReceiver();

        // UPLOAD_TAG defaults to true, so a fresh install runs the report check. HomepageVM sets
        // it to false after a successful report, and later launches then skip the check.
        if (vm.spUtils.getBoolean("UPLOAD_TAG", true)) {
            vm.checkUpload();
        }
        checkDevice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onCreate does not run again when an existing instance gets a new intent, so the device
        // check is repeated here.
        checkDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every onCreate registers the language receiver, so every onDestroy unregisters it.
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_setting) {
            MainFrameHandleInstance.getInstance().showSettingActivity(this, false);
        } else if (id == R.id.home_album) {
            MainFrameHandleInstance.getInstance().showAlbumListActivity(this, false);
        }
    }

    /**
     * Looks for a qualifying USB device through ValsadexMfiCamera and returns silently if there is
     * none, leaving the state unchanged. If is_otgcamera returns 1 or the vendor id is 13468, the
     * system camera permission must be held first; when it is missing, it is requested and
     * onRequestPermissionsResult resumes the check. Any other device goes straight to
     * vm.checkDevice.
     */
    private void checkDevice(){
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        UsbDevice device = ValsadexMfiCamera.acceptOTGDeviceInfo(usbManager);
        if (device == null){
            // 没有符合条件的设备
            return;
        }
        if (OtgCameraApi.getInstance().is_otgcamera(device) == 1 || device.getVendorId() == 13468) {
            // 有OTG相机
            if (!PermissionInstans.getInstance().isHavaSystemCameraPermission(HomepageActivity.this)){
                PermissionInstans.getInstance().requestCameraPermission(HomepageActivity.this);
                return;
            }
        }
        vm.checkDevice();
    }

    /**
     * 进入相机显示界面
     */
    private void gotoCameraShow(){
        MainFrameHandleInstance.getInstance().showCameraShowActivity(this, false);
    }

    /**
     * 注册监听语言变化的广播
     */
    public void registerReceiver() {
        // This no-argument method overloads Context.registerReceiver; the two-argument call below
        // is the framework one.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("LANGUAGE_CHANGE_NOTIFY");
        registerReceiver(receiver, filter);
    }

    /**
     * 监听广播,目前监听语言变化
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Null or empty actions are ignored, and only the language action triggers a refresh.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("LANGUAGE_CHANGE_NOTIFY")) {
                    languageChangSet();
                }
            }

        }
    };

    /**
     * Re-reads the three texts in the current language. The status label is chosen from the last
     * state value: it shows connected only when that value is ONLINE.
     */
    private void languageChangSet() {
        if (vm.state.getValue() == HomepageVM.RECEIVE_DEVICE_ONLINE){
            binding.homeState.setText(Strings.getString(R.string.App_Label_Connected, this));
        } else {
            binding.homeState.setText(Strings.getString(R.string.App_Label_Not_Connected, this));
        }
        binding.homeHint.setText(Strings.getString(R.string.App_Connect_Hint, this));
        binding.homeAlbum.setText(Strings.getString(R.string.App_View_Album, this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check resumes only for the camera request with permission now held. A denial leaves the
        // screen idle until the next checkDevice.
        if (requestCode == PermissionInstans.REQUEST_CODE_CAMERA && PermissionInstans.getInstance().isHavaSystemCameraPermission(HomepageActivity.this)) {
            vm.checkDevice();
        }
    }
}
