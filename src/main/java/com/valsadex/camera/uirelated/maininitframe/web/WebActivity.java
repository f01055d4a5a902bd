/*
 * Loads into its WebView the address passed in the launch intent under Constant.WEB_HTML. Local
 * file access is turned on only when the WEB_TYPE extra is true, and stays off when that extra is
 * missing.
 */
package com.valsadex.camera.uirelated.maininitframe.web;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.camera.databinding.ActivityWebBinding;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;

/**
 * 网页界面：显示 Constant.WEB_HTML 给出的网页，Constant.WEB_TYPE 为 true 表示本地网页
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webview.getSettings().setAllowFileAccess(getIntent().getBooleanExtra(Constant.WEB_TYPE, false));
        binding.webview.loadUrl(getIntent().getStringExtra(Constant.WEB_HTML));
    }
}
