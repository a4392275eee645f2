package com.garrilix.common

object AppConstants {
    /** The one-pass phone login's business id. */
    const val QUICK_LOGIN_BUSINESS_ID = "walk-quick-login"
}
