/*
 * Displays the settings menu, whose rows open the language, about and privacy screens through
 * MainFrameHandleInstance. Its labels come from Strings. A broadcast receiver registered in
 * onCreate and removed in onDestroy relabels them when LanguageActivity sends
 * LANGUAGE_CHANGE_NOTIFY, so the menu stays current while it sits behind the language screen.
 */
package com.valsadex.camera.uirelated.funcpage.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ActivitySettingBinding;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {


    private ActivitySettingBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setTransparent(this,true);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        binding.settingNav.appTopbarLeftImage.setVisibility(View.VISIBLE);
        binding.settingNav.appTopbarCenterText.setVisibility(View.VISIBLE);
        setContentView(binding.getRoot());
        // languageChangSet writes into the binding, so it must run after inflation; it runs again
        // on each language broadcast.
        languageChangSet();

        initListener();

        registerReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver field is set when the object is
        // constructed, so it is not null here.
        unregisterReceiver(receiver);
    }

    private void initListener() {
        binding.settingNav.appTopbarLeftImage.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);
        binding.settingAbout.setOnClickListener(this);
        binding.settingPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                this.finish();
                break;
            case R.id.setting_language:
                MainFrameHandleInstance.getInstance().showLanguageActivity(this,false);
                break;
            //关于
            case R.id.setting_about:
                MainFrameHandleInstance.getInstance().showAboutActivity(this,false);
                break;
            //隐私条款
            case R.id.setting_privacy:
                // Only the schinese code picks the Chinese privacy page; every other language
                // falls back to the English asset.
                String url = "schinese".equals(Strings.getLanguage())? "file:///android_asset/privacy/privacy_cn.html" :
                        "file:///android_asset/privacy/privacy_en.html";
                MainFrameHandleInstance.getInstance().showWsLoadWebActivity(this,
                        false, url,true);
                break;
        }
    }

    //注册监听语言变化广播
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // TextUtils.isEmpty rejects a null or empty action before equals is called on it.
            if (!TextUtils.isEmpty(action)){
                if (action.equals("LANGUAGE_CHANGE_NOTIFY")){
                    languageChangSet();
                }
            }
        }
    };

    /**
     * This no-argument method shares the framework's name, but the two-argument call inside
     * resolves to Activity.registerReceiver, so it does not recurse.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LANGUAGE_CHANGE_NOTIFY");
        registerReceiver(receiver, intentFilter);
    }

    //设置语言的文本
    private void languageChangSet() {
        // Rereads the topbar title and the three row titles from Strings so they match the current
        // language.
        binding.settingNav.appTopbarCenterText.setText(Strings.getString(R.string.App_Setting,this));
        binding.settingLanguageTitle.setText(Strings.getString(R.string.App_User_Language,this));
        binding.settingAboutTitle.setText(Strings.getString(R.string.App_About,this));
        binding.settingPrivacyTitle.setText(Strings.getString(R.string.App_User_Privacy,this));
    }

}
