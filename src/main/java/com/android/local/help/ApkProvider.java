/*
 * Declares a FileProvider subclass with no added behaviour, so all file sharing comes from the
 * inherited provider.
 */
package com.android.local.help;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {
}
