/*
 * Process-wide helper shared by the app's screens. It holds one current Context and one centred
 * progress dialog, sends status broadcasts, and starts each app screen. Screens register
 * themselves through setCurrentContext, as the launch screen does in its onCreate. Later calls
 * that pass a context fill the stored one only while it is still null, so navigation and dialogs
 * start from whatever context was stored last. The progress dialog is built on that stored context
 * and rebuilt on demand, keeping its showing state. Most broadcasts go system-wide through the
 * application object, while the photo-delete and album-clear notices go through
 * LocalBroadcastManager, so receivers must register with the matching mechanism.
 */
package com.valsadex.camera.uirelated.maininitframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsadex.camera.WDApplication;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.PhotoPreviewActivity;
import com.valsadex.camera.uirelated.filenodeopen.videoplay.VideoPlayerNewActivity;
import com.valsadex.camera.uirelated.funcpage.album.AlbumListActivity;
import com.valsadex.camera.uirelated.funcpage.camerashow.CameraActivity;
import com.valsadex.camera.uirelated.funcpage.camerashow.ContrastActivity;
import com.valsadex.camera.uirelated.funcpage.setting.AboutActivity;
import com.valsadex.camera.uirelated.funcpage.setting.SettingActivity;
import com.valsadex.camera.uirelated.funcpage.setting.language.LanguageActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;
import com.valsadex.camera.uirelated.maininitframe.web.WebActivity;
import com.valsadex.camera.uirelated.otherabout.dialog.CenterProgressDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogWD;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MainFrameHandleInstance {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static MainFrameHandleInstance instance = null;
    /**
     * Static lock that guards the one-time creation of instance.
     */
    private static Lock reentantLock = new ReentrantLock();

    /**
     * Set by setCurrentContext, or by faultTolerantContext only while null. When it is set, the
     * navigation methods and the progress dialog start from this context rather than from their
     * argument.
     */
    private Context mCurrentContext;// 当前的Context对象
    /**
     * Null until initCenterProgressDialog or the lazy path in showCenterProgressDialog creates it.
     */
    private CenterProgressDialog mCenterProgressWin;

    public static MainFrameHandleInstance getInstance() {
        // Double-checked creation. The unlocked null test skips the lock once the instance exists,
        // and the second test inside the lock stops two threads that both saw null from building
        // two instances.
        if (instance == null) {
            try {
                reentantLock.lock();
                if (instance == null) {
                    instance = new MainFrameHandleInstance();
                }
            } finally {
                // Unlocking in finally releases the lock even if the constructor throws.
                reentantLock.unlock();
            }
        }
        return instance;
    }

    /**
     * 设置当前上下文对象
     *
     * @param currentContext
     */
    public void setCurrentContext(Context currentContext) {
        LogWD.writeMsg( this,8,"setCurrentContext()");
        // Overwrites any earlier context, and the singleton keeps a reference to it until the next
        // call.
        this.mCurrentContext = currentContext;
    }


    /**
     * 当前上下文为空时使用传入的上下文（兼容处理）
     *
     * @param context
     */
    private void faultTolerantContext(Context context) {
        // Fills only an empty slot. Once a context is stored, the argument is ignored, so callers
        // cannot replace it through this path.
        if (this.mCurrentContext == null) {
            this.mCurrentContext = context;
        }
    }

    /**
     * 获取当前上下文对象
     *
     * @return 当前Context
     */
    public Context getmCurrentContext() {
        return this.mCurrentContext;
    }

    /**
     * 初始化中间进度条Dialog
     * 如果原来的Dialog处于显示，则关闭后新建，并让新的Dialog继续显示
     *
     * @param context 上下文对象
     */
    public void initCenterProgressDialog(Context context) {
        LogWD.writeMsg(this, 8, "initCenterProgressDialog()");
        this.faultTolerantContext(context);

        // When a dialog already exists it is rebuilt. If the old one is showing, it is dismissed,
        // a new one is built on the stored context, and the new one is shown, so a visible spinner
        // stays visible across the swap and a hidden one stays hidden.
        if(mCenterProgressWin != null){
            //将原来的状态信息交给新的管理
            boolean isShow = mCenterProgressWin.isShowing();
            if(isShow){
                mCenterProgressWin.dismiss();
            }
            mCenterProgressWin = null;
            // Built on mCurrentContext, which can differ from the context argument when one was
            // already stored.
            mCenterProgressWin = new CenterProgressDialog(mCurrentContext);
            if(isShow){
                mCenterProgressWin.show();
            }
        }else{
            // The first creation only builds the dialog, and it stays hidden until
            // showCenterProgressDialog(true) is called.
            mCenterProgressWin = new CenterProgressDialog(mCurrentContext);
        }
    }

    /**
     * 初始化中间进度条Dialog
     *
     * @param context   上下文对象
     * @param strTitle  标题
     */
    public void initCenterProgressDialog(Context context, String strTitle) {
        // Follows the same rebuild rules as the one-argument version, with the title passed to the
        // new dialog. Unlike that version, it writes no log entry.
        this.faultTolerantContext(context);

        if(mCenterProgressWin != null){
            //将原来的状态信息交给新的管理
            boolean isShow = mCenterProgressWin.isShowing();
            if(isShow){
                mCenterProgressWin.dismiss();
            }
            mCenterProgressWin = null;
            mCenterProgressWin = new CenterProgressDialog(mCurrentContext, strTitle);
            if(isShow){
                mCenterProgressWin.show();
            }
        }else{
            mCenterProgressWin = new CenterProgressDialog(mCurrentContext, strTitle);
        }
    }

    /**
     * 显示中间进度条
     *
     * @param isShow 是否显示
     */
    public void showCenterProgressDialog(boolean isShow) {
        LogWD.writeMsg(this, 8, "showCenterProgressDialog() isShow = " + isShow);
        // Any exception from showing or dismissing is logged and swallowed, so callers never see
        // it.
        try {
            if (isShow) {
                showCenterProgressDialog();
            } else {
                closeCenterProgressDialog();
            }
        } catch (Exception e) {
            LogWD.writeMsg(e);
        }
    }

    /**
     * 显示中间进度条
     */
    private void showCenterProgressDialog() {
        // If there is neither a dialog nor a stored context, the call does nothing.
        if(mCenterProgressWin != null){
            if(!mCenterProgressWin.isShowing()){
                mCenterProgressWin.show();
            }
        }else if(mCurrentContext != null){
            //界面初始化时没有创建进度条，这时补建
            initCenterProgressDialog(mCurrentContext, null);
            // initCenterProgressDialog has just assigned a dialog built on the stored context with
            // a null title, so the field is non-null here.
            mCenterProgressWin.show();
        }
    }

    /**
     * 关闭中间进度条
     *
     */
    private void closeCenterProgressDialog() {
        // Dismisses only when the dialog is showing, and the dialog object is kept for the next
        // show.
        if(mCenterProgressWin != null && mCenterProgressWin.isShowing()){
            mCenterProgressWin.dismiss();
        }
    }

    // 发送设备掉线广播通知
    public void sendDeviceOfflineBoradcastNotify() {
        LogWD.writeMsg(this, 64, "掉线通知");
        Log.d("wdtrace", "掉线通知");
        Intent intent = new Intent();
        intent.setAction("DEVICE_OFFLINE_NOTIFY");
        // Sent as a system-wide broadcast through the application context, carrying only the
        // action, so any receiver registered for this action string gets it.
        WDApplication.getInstance().sendBroadcast(intent);
    }

    //发送设备登录成功
    public void sendRegistSuccfulBoradcastNotify() {
        LogWD.writeMsg(this, 64, "登录成功通知");
        Log.d("wdtrace", "登录成功通知");
        Intent intent = new Intent();
        intent.setAction("DEVICE_REGIST_SUCCFUL_NOTIFY");
        WDApplication.getInstance().sendBroadcast(intent);
    }

    //发送设备登录失败
    public void sendRegistErrorBoradcastNotify(int errorCode) {
        LogWD.writeMsg(this, 64, "登录失败通知");
        // Unlike the neighbouring senders, this method sends no Intent: it only logs and passes
        // the code to showErrorDialog.
        showErrorDialog(errorCode);
    }

    private void showErrorDialog(int errorCode) {
    }

    //发送licenseCheck报错但是还在线广播通知
    public void sendLicenseCheckErrorAndOnlineBoradcastNotify() {
        LogWD.writeMsg(this, 64, "lic校验失败通知");
        Log.d("wdtrace", "lic校验失败通知");
        Intent intent = new Intent();
        intent.setAction("LICENSE_CHECK_ERROR");
        WDApplication.getInstance().sendBroadcast(intent);
    }

    /**发送壁纸切换广播**/
    public void sendWallpaperChangeBoradcastNotify() {
        LogWD.writeMsg(this, 64, "壁纸切换通知");
        Intent intent = new Intent();
        intent.setAction("WALLPAPER_CHANGE");
        WDApplication.getInstance().sendBroadcast(intent);
    }

    /**发现设备的广播通知**/
    public void sendFindDeviceBoradcastNotify() {
        LogWD.writeMsg(this, 64, "发现设备通知");
        Intent intent = new Intent();
        intent.setAction("DEVICE_FIND");
        WDApplication.getInstance().sendBroadcast(intent);
    }

    /**发送图片预览删除文件设备更新广播**/
    public void sendPhotoDeleteBoradcastNotify(FileNode deleteInfo) {
        LogWD.writeMsg( this, 64,"图片删除通知");
        Intent intent = new Intent();
        // The FileNode goes into the intent as an extra under this key, next to the action.
        intent.putExtra("PHOTO_PREVIEW_DELETE_INFO",deleteInfo);
        intent.setAction("PHOTO_PREVIEW_DELETE_NOTIFY");
        // Sent through LocalBroadcastManager, so only receivers registered with that manager in
        // this process get it, and global receivers do not.
        LocalBroadcastManager.getInstance(WDApplication.getInstance()).sendBroadcast(intent);
    }
    //发送低电量广播通知
    public void sendLowerBatteryBoradcastNotify() {
        LogWD.writeMsg( this, 64,"发送低电量通知");
        Intent intent = new Intent();
        intent.setAction("DEVICE_LOWER_BATTERY_NOTIFY");
        WDApplication.getInstance().sendBroadcast(intent);

    }

    //在线烧入license成功广播通知
    public void sendOnlineBurnSussBoradcastNotify() {
        LogWD.writeMsg( this, 64,"在线烧入lic成功通知");
        Intent intent = new Intent();
        intent.setAction("ONLINE_BURNING_SUSS");
        WDApplication.getInstance().sendBroadcast(intent);
    }

    //绑定设备完成后  发送关闭绑定流程页面的广播
    public void sendBindDeviceEndBoradcastNotify(){
        LogWD.writeMsg( this, 64,"绑定设备完成  发送关闭绑定流程页面的广播");
        Intent intent = new Intent();
        intent.setAction("BIND_DEVICE_END");
        WDApplication.getInstance().sendBroadcast(intent);
    }

    //相册被清空的广播通知
    public void sendAlbumClearBoradcastNotify(){

        Intent intent = new Intent();
        intent.setAction("ABlUM_IS_CLEAR_NOTIFY");
        // Also local-only, and the intent carries no extras.
        LocalBroadcastManager.getInstance(WDApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /********************************************页面跳转(采用中转)****************************************************/
    /**
     * 显示设备初始化页面功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showInitFrameActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showInitFrameActivity()");
        // Intents are built on the application context but started from the stored context. The
        // passed context is used only when nothing is stored yet.
        Intent initFrameIntent = new Intent(WDApplication.getInstance().getApplicationContext(), InitFrameActivity.class);
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(initFrameIntent);
        // When true, the passed context is cast to Activity and finished, so a caller asking for
        // this must pass an Activity or the cast throws ClassCastException.
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示首页
     *
     * @param context       上一页面上下文
     * @param isCurrDestroy 是否销毁上一页面
     */
    public void showHomepageActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showHomepageActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), HomepageActivity.class);
        this.faultTolerantContext(context);
        // For example, InitFrameActivity stores itself in onCreate and later calls this with
        // itself and true, so the homepage starts and the launch screen then finishes.
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示加载网页界面
     *
     * @param context       上一页面上下文
     * @param isCurrDestroy 是否销毁上一页面
     * @param webUrl        网页路径
     * @param webType       加载网页类型
     */
    public void showWsLoadWebActivity(Context context, boolean isCurrDestroy, String webUrl,boolean webType) {
        LogWD.writeMsg( this, 8, "showWsLoadWebActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), WebActivity.class);
        Bundle bundle = new Bundle();
        // The URL and the type travel in a Bundle under the Constant.WEB_HTML and
        // Constant.WEB_TYPE keys.
        bundle.putString(Constant.WEB_HTML,webUrl);
        bundle.putBoolean(Constant.WEB_TYPE, webType);
        intent.putExtras(bundle);
        // Unlike the faultTolerantContext path, the passed context is used here without being
        // stored, so mCurrentContext stays null if it was null.
        if (this.mCurrentContext != null)
            this.mCurrentContext.startActivity(intent);
        else
            context.startActivity(intent);

        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示相机界面功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showCameraShowActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showCameraShowActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), CameraActivity.class);
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            // The log text names another screen, but the Activity finished is whichever context
            // was passed in.
            LogWD.writeMsg( this, 8,"DeviceInitConnectingActivity finish()");
            ((Activity) context).finish();
        }
    }

    /**
     * 显示相册  列表界面功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showAlbumListActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showAlbumListActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), AlbumListActivity.class);
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示对比预览图片功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showContrastActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showContrastActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), ContrastActivity.class);
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }
    /**
     * 显示图片预览功能
     *
     * @param context       当前页面上下文
     * @param bundle        传给预览页面的参数
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showPhotoPreviewActivity(Context context,Bundle bundle, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showPhotoPreviewActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), PhotoPreviewActivity.class);
        // Every entry of the caller's bundle is copied into the intent as an extra before the
        // screen starts.
        intent.putExtras(bundle);
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示视频播放功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showVideoPlayerNewActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showVideoPlayerNewActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), VideoPlayerNewActivity.class);
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示设置页面功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showSettingActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showSettingActivity()");
        Intent showSettingIntent = new Intent(WDApplication.getInstance().getApplicationContext(), SettingActivity.class);
        // Uses the same fallback as showWsLoadWebActivity: the argument is used without being
        // stored.
        if (mCurrentContext != null)
            mCurrentContext.startActivity(showSettingIntent);
        else
            context.startActivity(showSettingIntent);

        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示关于页面功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showAboutActivity(Context context, boolean isCurrDestroy) {
        LogWD.writeMsg( this, 8, "showAboutActivity()");
        Intent aboutActivityIntent = new Intent(WDApplication.getInstance().getApplicationContext(), AboutActivity.class);
        // Same fallback again: the argument starts the screen only when no context is stored, and
        // it is not kept.
        if (mCurrentContext != null)
            mCurrentContext.startActivity(aboutActivityIntent);
        else
            context.startActivity(aboutActivityIntent);

        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }

    /**
     * 显示语言页面功能
     *
     * @param context       当前页面上下文
     * @param isCurrDestroy 是否销毁当前页面
     */
    public void showLanguageActivity(Context context, boolean isCurrDestroy) {
        // The log text differs from the method name, so search the logs for this string when
        // tracing calls.
        LogWD.writeMsg(this, 8, "showWSLanguageCVActivity()");
        Intent intent = new Intent(WDApplication.getInstance().getApplicationContext(), LanguageActivity.class);
        // Unlike the settings and about screens, this stores the argument when no context is set
        // yet.
        this.faultTolerantContext(context);
        mCurrentContext.startActivity(intent);
        if (isCurrDestroy) {
            ((Activity) context).finish();
        }
    }
}
