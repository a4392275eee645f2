package com.garrilix.common.helper

/** The toasts, under the name its callers use. */
typealias ToastHelper = com.garrilix.common.utils.ToastUtils
