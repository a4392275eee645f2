/*
 * Resolves a color resource through the application context, using the theme-aware lookup on API
 * 23 and up and the older call below that.
 */
package unnamed

import android.os.Build
import me.hgj.jetpackmvvm.base.Ktx

object ColorHelper {
    fun getColor(id: Int): Int {
        var color: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
             color = Ktx.app.resources.getColor(id, Ktx.app.theme)
        }else{
            color = Ktx.app.resources.getColor(id);
        }
        return color
    }

}
