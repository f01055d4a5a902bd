/*
 * Subclasses FileProvider with no changes, inheriting all its file-sharing behavior.
 */
package com.valsadex.camera;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
