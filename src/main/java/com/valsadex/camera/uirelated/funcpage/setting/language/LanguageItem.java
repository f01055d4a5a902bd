/*
 * Holds one row of the language list: a display title, a code compared against the chosen
 * language, and a selection flag the adapter renders.
 */
package com.valsadex.camera.uirelated.funcpage.setting.language;

public class LanguageItem {
    //title 为语言的显示名称
    public String title;
    //code 为语种代号标识，如 english、schinese
    public String code;

    public boolean isSelect = false;

    public LanguageItem() {
    }

    public LanguageItem(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
