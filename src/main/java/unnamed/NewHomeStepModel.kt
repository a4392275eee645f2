/*
 * Loads the home screen's user info through NetworkClient and turns the response's "list" array
 * into typed row objects for a presenter. onSuccess converts the response back to JSON, parses it
 * with parseStepList, then reports the rows and the remaining time under two separate request ids.
 * The time comes from the companion's residueTime, which parsing a type-1 entry updates, so the
 * parse must run first. Parsing also caches the user info in the companion and writes several
 * preference values. onFail reports the error and, for code 11007, also shows the message and
 * exits the app.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.garrilix.common.app.App
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWifi
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.consdef.ModelRequestType
import com.garrilix.walk.utils.PackageUtils
import com.garrilix.walk.utils.WalkPrefs
import org.json.JSONObject

class NewHomeStepModel(private val mPresenter: HomeStepCallback<Any>) : NetworkClient.Callback<Any> {

    private val networkClient = NetworkClient()

    /**
     * Two request ids let one presenter callback tell the parsed row list apart from the remaining
     * time that follows it.
     */
    val stepDataType = ModelRequestType.NEW_HOME_STEP_MODEL_DATA.ordinal
    val stepTimeType = ModelRequestType.NEW_HOME_STEP_MODEL_TIME.ordinal

    override fun onSuccess(data: Any?, status: Int, msg: String) {
        data?.let {
            // A null response reports nothing; otherwise the already deserialized object becomes
            // JSON text again because parseStepList reads a string.
            val json = Gson().toJson(it)
            mPresenter.onSuccess(parseStepList(json), stepDataType)
            // Must follow the parse: residueTime is set while a type-1 entry is parsed, so the
            // value sent here belongs to this response, or stays the previous one (initially 0)
            // when the response has no such entry.
            mPresenter.onSuccess(residueTime, stepTimeType)
        }
    }

    override fun onFail(serverError: Boolean, errCode: Int, errMsg: String) {
        // Every failure is reported under the data id only; no time result follows.
        mPresenter.onError(errMsg, stepDataType)

        // Error code 11007 additionally shows the server message, when there is one, and then
        // calls AppManager's exitApp.
        if (errCode == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showToast(errMsg)
            }
            AppManager.getInstance().exitApp()
        }
    }

    fun requestUserInfo(myOpenId: String?) {
        networkClient.loadUserInfo(myOpenId, this)
    }

    companion object {

        /**
         * Shared by all instances: set by parsing a type-1 entry or by setUserInfo, and null until
         * either happens.
         */
        private var userInfo: NewHomeMainUserInfo? = null
        /**
         * Remaining time from the latest parsed type-1 entry, read by onSuccess of any instance.
         */
        private var residueTime = 0

        fun getUserInfo(): NewHomeMainUserInfo? {
            return this.userInfo
        }

        fun setUserInfo(userInfo: NewHomeMainUserInfo?) {
            this.userInfo = userInfo
        }

        /**
         * Turns a response string into rows in server order. Returns null for empty input or an
         * empty or missing "list" field; otherwise a list, possibly empty, where unknown types add
         * nothing and type 4 may expand into several rows. Example: types [1, 8, 99, 21] with user
         * data present give user info, category title and single task.
         */
        fun parseStepList(responseInfo: String?): List<Any>? {
            if (TextUtils.isEmpty(responseInfo)) return null

            val items = ArrayList<Any>()
            try {
                val json = JSONObject(responseInfo)
                val listString = json.optString("list", "")
                if (TextUtils.isEmpty(listString)) return null

                val gson = Gson()
                // If the field is not a JSON array, asJsonArray throws and the catch returns the
                // still empty list.
                val jsonArray = JsonParser().parse(listString).asJsonArray

                val size = jsonArray.size()
                for (i in 0 until size) {
                    val jsonObject = jsonArray.get(i).asJsonObject

                    // Entries lacking a "type" field are skipped without ending the loop.
                    if (jsonObject == null || jsonObject.isJsonNull || jsonObject.get("type") == null) continue

                    val type = jsonObject.get("type").asInt
                    Logger.d("HomeNetSpeedModel", "type = $type")

                    // A type matching no branch adds nothing; 9 and 16 both produce lottery rows.
                    when (type) {
                        // 大转盘幸运抽奖
                        9, 16 -> {
                            val taskModel: HomeLotteryTask? = gson.fromJson(jsonObject, HomeLotteryTask::class.java)
                            if (taskModel != null) items.add(taskModel)
                        }

                        // Wifi
                        12 -> {
                            // Wifi rows take nothing from the entry; an empty HomeWifi is added.
                            items.add(HomeWifi())
                        }

                        // 应用类型
                        4 -> {
                            val task: HomeTask? = gson.fromJson(jsonObject, HomeTask::class.java)
                            // Every app row is emitted as its own item, and only the last shown
                            // entry gets hideDivider.
                            if (task?.data != null && !task.data.list.isEmpty()) {
                                // An entry counts as shown when its package name is empty or not
                                // installed; this subset is built first so the loop can mark first
                                // and last by identity.
                                val shown = task.data.list.filter { it != null && (TextUtils.isEmpty(it.apkPackagename) || !PackageUtils.isInstalled(App.context, it.apkPackagename)) }
                                // If every entry is installed the subset is empty, nothing is
                                // marked, and the loop below adds no rows.
                                shown.lastOrNull()?.apply {
                                    hideDivider = true
                                }

                                task.data?.list?.let {
                                    for (k in 0 until it.size) {
                                        val info = task.data.list[k]
                                        if (info != null) {
                                            val packageName = info.apkPackagename
                                            // Rows for installed packages are dropped, and first
                                            // and last go to the shown rows. Example: with 3
                                            // entries where index 0 is installed, rows 1 and 2 are
                                            // emitted, row 1 is first and row 2 is last.
                                            if (!TextUtils.isEmpty(packageName) && PackageUtils.isInstalled(App.context, packageName)) {
                                                // 如果App 已下载，不推荐
                                                continue
                                            }
                                            // Both flags are written for every added row, so
                                            // values left from earlier use are overwritten.
                                            info.first = info === shown.first()
                                            info.last = info === shown.last()
                                            items.add(info)
                                        }
                                    }
                                }
                            }
                        }

                        // 普通视频信息
                        15 -> {
                            val videoTaskInfo: VideoTaskInfo? = gson.fromJson(jsonObject, VideoTaskInfo::class.java)
                            if (videoTaskInfo != null) items.add(videoTaskInfo)
                        }

                        // 图片类型
                        3 -> {
                            val taskModel: HomeImageTask? = gson.fromJson(jsonObject, HomeImageTask::class.java)
                            if (taskModel != null) items.add(taskModel)
                        }

                        // 工具图片
                        19 -> {
                            val taskModel: HomeToolImageTask? = gson.fromJson(jsonObject, HomeToolImageTask::class.java)
                            if (taskModel != null) items.add(taskModel)
                        }

                        // 分割线
                        6 -> {
                            val model: HomeMeDivider? = gson.fromJson(jsonObject, HomeMeDivider::class.java)
                            if (model != null) items.add(model)
                        }

                        17 -> {
                            val taskModel: ATMTaskInfo? = gson.fromJson(jsonObject, ATMTaskInfo::class.java)
                            if (taskModel != null) items.add(taskModel)
                        }

                        1 -> { // 个人主页信息

                            // The row, and every side effect below, happens only when the entry's
                            // data part is present.
                            val userInfo = gson.fromJson(jsonObject, NewHomeMainUserInfo::class.java)
                            val detailInfo = userInfo.data
                            if (detailInfo != null) {
                                items.add(userInfo)
                                // Kept in the companion for onSuccess to report right after this
                                // parse.
                                residueTime = detailInfo.residuetime

                                val isOldUser = detailInfo.isOldUser
                                // The old-user flag, gold and nickname are persisted each time
                                // such an entry is parsed, gold in its string form.
                                SpHelper.putBoolean("KEY_IS_OLD_USER", isOldUser)
                                Logger.d("HomeNetSpeedModel", "AdCodeUtils isOldUser = $isOldUser")

                                SpHelper.putString("KEY_USER_GOLD", "" + detailInfo.gold)

                                WalkPrefs.getInstance(App.context).putString("myname", detailInfo.nickname)

                                // When DateUtils.checkValid(36) is false the stored step total is
                                // reset to App.XXL_STEP; otherwise the saved total is kept.
                                if (!DateUtils.checkValid(36)) {
                                    SpHelper.putInt("KEY_XXL_STEP", App.XXL_STEP)    // 默认步数
                                }

                                // Reading back after the possible reset gives either the kept
                                // total or the default, and today's date is saved alongside it.
                                val stepSum = SpHelper.getInt("KEY_XXL_STEP", App.XXL_STEP)      // 总步数
                                val curTime = DateUtils.getCurrentDate()
                                SpHelper.putString("KEY_XXL_STEP_DATE", curTime)    // 当前时间
                                userInfo.stepSum = stepSum

                                // The cached object is the same instance added to items, so both
                                // carry the stepSum just set.
                                setUserInfo(userInfo)
                            }
                        }

                        // 分类标题
                        8 -> {
                            val taskCategoryTitle: HomeTaskCategoryTitle? = gson.fromJson(jsonObject, HomeTaskCategoryTitle::class.java)
                            if (taskCategoryTitle != null) {
                                items.add(taskCategoryTitle)
                            }
                        }

                        21 -> {
                            val singleTask: NewHomeSingleTask? = gson.fromJson(jsonObject, NewHomeSingleTask::class.java)
                            if (singleTask != null) {
                                items.add(singleTask)
                            }
                        }

                        22 -> {
                            val doubleTask: NewHomeDoubleTask? = gson.fromJson(jsonObject, NewHomeDoubleTask::class.java)
                            if (doubleTask != null) {
                                items.add(doubleTask)
                            }
                        }
                    }
                }
                return items
            } catch (e: Exception) {
                // A failure partway returns the rows built so far, so a bad entry cuts the list
                // short instead of making it null.
                e.printStackTrace()
                return items
            }
        }
    }
}
