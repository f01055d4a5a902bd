/*
 * Lists the supported UI languages with a mark on the current one, and on a tap switches the app
 * language and announces the change. initData builds the item list and initView wraps that list in
 * a LanguageAdapter, so initData must run first. A click updates each item's isSelect and
 * refreshes the adapter. updateLanguage then stores the choice through Strings and LanguageInfo
 * and sends LANGUAGE_CHANGE_NOTIFY so SettingActivity can relabel itself.
 */
package com.valsadex.camera.uirelated.funcpage.setting.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ActivityLanguageBinding;
import com.valsadex.camera.uirelated.otherabout.Language.LanguageInfo;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String language_english = "English";
    private static final String language_schinese = "\u7b80\u4f53\u4e2d\u6587";
    private static final String language_korean = "\ud55c\uad6d\uc5b4";
    private static final String language_japanese = "\u65e5\u672c\u8a9e";
    private static final String language_german = "Deutsch";
    private static final String language_french = "Fran\u00e7ais";
    private static final String language_italian = "Italiano";
    private static final String language_spanish = "Espa\u00f1ol";
    private static final String language_portuguese = "Portugu\u00eas";
    private static final String language_russian = "P\u0443\u0441\u0441\u043a\u0438\u0439";
    private static final String language_dutch = "Nederlands";
    private static final String language_Polish = "Polski";
    private static final String language_tchinese = "\u7e41\u4f53\u4e2d\u6587";

    /**
     * The adapter renders these same item objects, so changes to isSelect appear after
     * notifyDataSetChanged.
     */
    private final List<LanguageItem> languages = new ArrayList<LanguageItem>();
    private LanguageAdapter adapter;
    public String selectedLanguage = "";
    private ActivityLanguageBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemUtil.setTransparent(this, true);
        initData();
        initView();
        initListener();
    }


    private void initData() {
        selectedLanguage = LanguageInfo.getInstance().getSetLanguage(this);
        // A stored value of auto is resolved to the language Strings is currently using so that a
        // row can be marked. If that code is not one of the listed ones, no row is marked.
        if (selectedLanguage.equals("auto")) {
            selectedLanguage = Strings.getLanguage();
        }
        getLanguageBeans();


    }

    private void initView() {

        binding.lanaugeTopbar.appTopbarLeftImage.setVisibility(View.VISIBLE);

        binding.lanaugeTopbar.appTopbarCenterText.setVisibility(View.VISIBLE);
        binding.lanaugeTopbar.appTopbarCenterText.setText(Strings.getString(R.string.App_User_Language, this));

        adapter = new LanguageAdapter(this, languages);
        //  获取ListView对象，通过调用setAdapter方法为ListView设置Adapter设置适配器
        binding.languageList.setAdapter(adapter);
    }

    private void initListener() {
        binding.lanaugeTopbar.appTopbarLeftImage.setOnClickListener(this);
        binding.languageList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                this.finish();
                break;
        }
    }

    //  获取ListView对应的条目内容
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LanguageItem clicked = adapter.getItem(position);
        if (clicked == null) {
            return;
        }
        // Tapping the row that is already marked does nothing, so no language change or broadcast
        // is sent.
        if (clicked.isSelect) {
            return;
        }
        selectedLanguage = clicked.code;

        // Exactly one item ends up marked: tapping german while english is marked clears english
        // and sets german.
        for (LanguageItem item : languages) {
            item.setSelect(item.code.equals(selectedLanguage));
        }
        adapter.notifyDataSetChanged();
        updateLanguage();
    }

    public void getLanguageBeans() {
        // Clearing first keeps a repeated call from duplicating rows; seven fixed entries follow
        // in display order.
        languages.clear();
        languages.add(new LanguageItem(language_schinese, "schinese"));
        languages.add(new LanguageItem(language_english, "english"));
        languages.add(new LanguageItem(language_german, "german"));
        languages.add(new LanguageItem(language_japanese, "japanese"));
        languages.add(new LanguageItem(language_spanish, "spanish"));
        languages.add(new LanguageItem(language_italian, "italian"));
        languages.add(new LanguageItem(language_french, "french"));

        for (LanguageItem item : languages) {
            item.setSelect(item.code.equals(selectedLanguage));
        }
    }


    private void updateLanguage() {
        Strings.setLanguage(this, selectedLanguage);
        // selectedLanguage always comes from a listed item here and none has the code auto, so
        // this sets isAUTO to false.
        LanguageInfo.isAUTO = selectedLanguage.equals("auto");
        LanguageInfo.getInstance().setLanguage(selectedLanguage);
        //语言变化广播通知
        binding.lanaugeTopbar.appTopbarCenterText.setText(Strings.getString(R.string.App_User_Language, this));
        Intent intent = new Intent();
        intent.setAction("LANGUAGE_CHANGE_NOTIFY");
        sendBroadcast(intent);
    }

}
