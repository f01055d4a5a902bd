package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX's view binding runtime (androidx.databinding:viewbinding), which no
 * registry here serves: the one member the generated binding classes implement.
 */
public interface ViewBinding {
    View getRoot();
}
