/*
 * An empty FileProvider subclass whose behavior comes entirely from the androidx base class.
 */
package com.bralania.shift.utils;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {
}
