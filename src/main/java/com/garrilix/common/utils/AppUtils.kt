/*
 * Reads the installed package's version code and version name from the package manager.
 */
package com.garrilix.common.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.garrilix.common.app.App

object AppUtils {
    @JvmStatic
    fun getVersionCode(): Long =
        PackageInfoCompat.getLongVersionCode(App.instance.packageManager.getPackageInfo(App.instance.packageName, 0))

    /**
     * A null context, or a package without a version name, gives an empty string.
     */
    fun getVersionName(context: Context?): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
}
