package unnamed

import android.app.DownloadManager.Request
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.garrilix.common.R
import com.garrilix.common.app.App

/** Downloads the app's installer files from the backend, through the system's download service. */
class DownloadManager private constructor() {

    /** Starts downloading [fileName] from the backend's apk/ folder into the app's downloads. */
    fun download(fileName: String): Long {
        val context = App.instance
        val request = Request(Uri.parse(context.getString(R.string.base_url) + "apk/" + Uri.encode(fileName)))
            .setTitle(fileName)
            .setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        val system = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        return system.enqueue(request)
    }

    companion object {
        private val manager = DownloadManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
