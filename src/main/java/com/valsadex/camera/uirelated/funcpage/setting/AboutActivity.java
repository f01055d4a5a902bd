/*
 * Shows an about screen with a back button, a version label and a logcat switch. The switch state
 * is stored through SpUtils under Constant.LOGCAT_SWITCH and copied into LogManagerWD.LOG_SWITCH
 * when the switch is toggled. Logo taps are counted so that repeated tapping shows or hides the
 * logcat row. Every click goes through the single onClick, which branches on the view id.
 */
package com.valsadex.camera.uirelated.funcpage.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ActivityAboutBinding;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogManagerWD;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityAboutBinding binding;
    private SpUtils spUtils;
    /**
     * Counts logo taps. It lives only as long as this activity instance, so it starts again from
     * zero whenever the screen is recreated.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        SystemUtil.setTransparent(this,true);

        binding.aboutNav.appTopbarCenterText.setVisibility(View.VISIBLE);
        binding.aboutNav.appTopbarCenterText.setText(Strings.getString(R.string.App_About,this));

        binding.aboutNav.appTopbarLeftImage.setVisibility(View.VISIBLE);
        binding.aboutNav.appTopbarLeftImage.setOnClickListener(this);

        binding.aboutLogo.setOnClickListener(this);
        binding.aboutVersion.setText("2.0.3 (23)");

        spUtils = new SpUtils(this);
        // The switch only shows the stored flag here and defaults to off when nothing has been
        // saved; LOG_SWITCH is changed only by the click handler below.
        binding.aboutLogcatSwitch.setChecked(spUtils.getBoolean(Constant.LOGCAT_SWITCH, false));
        binding.aboutLogcatSwitch.setOnClickListener(this);
        binding.aboutLogcat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                finish();
                break;
            case R.id.about_logcat_switch:
                // isChecked already holds the new state when the click arrives, so the stored
                // value and LOG_SWITCH both follow it: on sets a fixed nonzero value and off sets
                // zero.
                spUtils.putBoolean(Constant.LOGCAT_SWITCH, binding.aboutLogcatSwitch.isChecked());
                if (binding.aboutLogcatSwitch.isChecked()) {
                    LogManagerWD.LOG_SWITCH = 16777215;
                } else {
                    LogManagerWD.LOG_SWITCH = 0;
                }
                break;
            case R.id.about_logo:
                // Ten taps on the logo toggle the hidden logcat entry
                num += 1;
                if (num == 10) {
                    // Resetting to zero lets every tenth tap flip the row again: if it starts
                    // hidden, tap 10 shows it and tap 20 hides it.
                    num = 0;
                    if (binding.aboutLogcat.getVisibility() == View.VISIBLE) {
                        binding.aboutLogcat.setVisibility(View.GONE);
                    } else {
                        binding.aboutLogcat.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


}
