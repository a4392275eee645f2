/*
 * Starts another installed app's entry activity, or opens a given URI inside that app, and reports
 * whether a package is installed. openMarket asks buildViewIntent for an ACTION_VIEW intent bound
 * to the package. buildViewIntent returns one only when canResolveIntent finds a matching
 * activity, and otherwise openMarket falls back to launchApp. The methods are static and keep no
 * state, and a null context or empty package makes each public one return early.
 */
package com.garrilix.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class AppLauncher {

    /**
     * Two lookups are needed: getPackageInfo confirms the package exists, then a MAIN/LAUNCHER
     * query limited to it finds the entry activity. If either finds nothing, the method ends
     * silently with nothing started.
     */
    public static void launchApp(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return;
        }
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // NameNotFoundException is only printed, leaving pi null so the check below returns.
            pi = packageManager.getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return;
        }
        final Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);
        // Only the first match is used, so with several launcher activities the order from
        // queryIntentActivities decides which one opens.
        final ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null) {
            final ActivityInfo activityInfo = ri.activityInfo;
            final String packageName = activityInfo.packageName;
            final String className = activityInfo.name;
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            final ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            // NEW_TASK is set because the context may not be an activity, and starting an activity
            // from a non-activity context without it throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns null rather than an intent no activity can handle, so callers can fall back instead
     * of hitting ActivityNotFoundException.
     */
    private static Intent buildViewIntent(Context context, String pkg, String data) {
        Intent intent = null;
        if (context == null || TextUtils.isEmpty(pkg)) {
            return null;
        }
        intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(pkg)) {
            // Binding the intent to this one package means a URI that only other apps can open
            // still counts as unresolvable.
            intent.setPackage(pkg);
        }
        intent.setData(Uri.parse(data));
        if (!canResolveIntent(context, intent)) {
            return null;
        }
        return intent;
    }

    /**
     * The URI opens in the package when the package can handle it; otherwise its launcher activity
     * starts. Any exception from either path is caught and only printed.
     */
    public static void openMarket(Context context, String pkg, String marketUri) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return;
        }
        try {
            Intent intent = buildViewIntent(context, pkg, marketUri);
            if (intent != null) {
                context.startActivity(intent);
            } else {
                launchApp(context, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        final PackageManager manager = context.getPackageManager();
        final List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        boolean resolvable = false;
        // A null list is treated like an empty one.
        if (infos != null && infos.size() > 0) {
            resolvable = true;
        }
        return resolvable;
    }

    /**
     * Any exception, including NameNotFoundException for an absent package, yields false.
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        boolean installed = false;
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (Exception e) {
        }
        return installed;
    }
}
