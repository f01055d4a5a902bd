/*
 * Static helpers that each wrap one platform call behind the overloaded name m, chosen by argument
 * types; they hold no state and need no call order.
 */
package androidx.core.view;

import android.media.ExifInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.InputStream;

public final /* synthetic */ class MenuCompat$$ExternalSyntheticApiModelOutline0 {
    /**
     * Read failures surface as IOException.
     */
    public static /* synthetic */ ExifInterface m(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    /**
     * Unchecked cast; a non-listener object throws ClassCastException.
     */
    public static /* synthetic */ View.OnUnhandledKeyEventListener m(Object object) {
        return (View.OnUnhandledKeyEventListener) object;
    }

    /**
     * Assigns the array reference itself, not a copy.
     */
    public static /* synthetic */ void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    /**
     * Sets or clears the view's keyboard navigation cluster flag.
     */
    public static /* synthetic */ void m(AppBarLayout appBarLayout, boolean keyboardNavigationCluster) {
        appBarLayout.setKeyboardNavigationCluster(keyboardNavigationCluster);
    }
}
