package unnamed

/**
 * The signed-in user: id and token, kept in the app's settings (SpHelper). Empty until a sign-in
 * saves them; clear() signs out. The network client sends both with every request.
 */
class UserManager private constructor() {

    val uid: String get() = SpHelper.getString(KEY_UID, "")

    val userId: String get() = uid

    fun userId(): String = uid

    fun getToken(): String = SpHelper.getString(KEY_TOKEN, "")

    /** Saves the user that a sign-in returned. */
    fun save(uid: String, token: String) {
        SpHelper.putString(KEY_UID, uid)
        SpHelper.putString(KEY_TOKEN, token)
    }

    fun clear() = save("", "")

    companion object {
        private const val KEY_UID = "USER_ID"
        private const val KEY_TOKEN = "USER_TOKEN"

        @JvmField
        val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance
    }
}
