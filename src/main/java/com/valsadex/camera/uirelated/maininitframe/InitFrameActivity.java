package com.valsadex.camera.uirelated.maininitframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.camera.R;
import com.valsadex.camera.WDApplication;
import com.valsadex.camera.uirelated.otherabout.dialog.UserNoticeDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogWD;

/**
 * Launch screen. On first launch it shows the user notice dialog; on later launches it opens the
 * homepage after a short delay.
 */
public class InitFrameActivity extends AppCompatActivity {

    /**
     * Message code that opens the homepage. It is also reached by falling through from MESSAGE_AGREE.
     */
    public static final int GO_HOMEPAGE = 1;

    /**
     * Delay in milliseconds before the homepage opens on a non-first launch.
     */
    public static final int GO_HOMEPAGE_DELAY = 500;

    /**SharedPreferences封装，暂存基本配置信息*/
    private SpUtils spUtils;
    /**用户须知**/
    private UserNoticeDialog userNoticeDialog;

    private Handler mHandler = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                /*用户须知*/
                case UserNoticeDialog.MESSAGE_AGREE:
                    spUtils.putBoolean(Constant.LAUNCHER_FIRST,false);
                    //首次启动应用进入该地方，进行init操作，然后继续跳转首页
                    WDApplication.getInstance().init();
                // No break above. MESSAGE_AGREE clears the first-launch flag, runs app init, then falls
                // into this case, so the homepage opens in the same dispatch.
                case GO_HOMEPAGE:
                    gotoHomepage();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWD.writeMsg(this, 8, "initframe      ");
        // If the app task already exists and this copy came from the launcher (MAIN plus
        // LAUNCHER), close this copy instead of rerunning the startup flow over the existing
        // screens.
        if(!isTaskRoot()){
            Intent intent = getIntent();
            if(intent != null){
                String action = intent.getAction();
                if(intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)){
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_initframe);
        SystemUtil.setTransparent(this,true); //设置透明状态栏
        // Register this activity so later page starts that use the stored context start from here.
        MainFrameHandleInstance.getInstance().setCurrentContext(this);

    }

    @Override
    protected void onStart() {
        super.onStart();

        spUtils = new SpUtils(this);
        // The flag defaults to true, so a missing preference counts as a first launch. The notice
        // dialog is handed mHandler, and one dialog serves every onStart of this screen.
        if(spUtils.getBoolean(Constant.LAUNCHER_FIRST,true)){//首次启动应用 显示用户须知的dialog
            if (userNoticeDialog == null) {
                userNoticeDialog = new UserNoticeDialog(this,mHandler);
            }
            userNoticeDialog.show();
        }else{

            mHandler.sendEmptyMessageDelayed(GO_HOMEPAGE, GO_HOMEPAGE_DELAY);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending homepage start is sent again by the next onStart.
        mHandler.removeMessages(GO_HOMEPAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userNoticeDialog != null) {
            userNoticeDialog.dismiss();
        }
    }

    private void initView() {


    }
    private void initData() {

    }
    private void initListener() {

    }

    private void gotoHomepage() {
        MainFrameHandleInstance.getInstance().showHomepageActivity(this, true);
    }
}
