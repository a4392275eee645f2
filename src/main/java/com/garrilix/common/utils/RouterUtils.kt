package com.garrilix.common.utils

import android.os.Bundle

import unnamed.AppRouter

/**
 * description 调用路由的方法
 */

/**
 * @param path 传入路由路径
 * @param bundle 需要传递的bundle
 */
fun navigate(path: String, bundle: Bundle? = null) {
    // bundle defaults to null, so callers may pass only a path.
    AppRouter.instance()
        .build(path)
        .with(bundle)
        .navigation()
}
