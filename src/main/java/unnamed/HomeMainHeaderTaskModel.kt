/*
 * Fetches a user's header task list and hands the outcome to a HomeStepCallback. requestData
 * starts the call through RequestManager with this object as its callback. onSuccess parses the
 * payload as MainBatteryHeaderTaskBeanList and passes on its list, and onFailure passes on the
 * error message. Every callback carries the ordinal of NEW_HEADER_TASK_MODEL_DATA. A null payload,
 * empty JSON or missing list is reported as a success with an empty list.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.Gson
import com.garrilix.common.bean.walk.MainBatteryHeaderTaskBeanList
import com.garrilix.common.network.RequestManager
import com.garrilix.walk.consdef.ModelRequestType

class HomeMainHeaderTaskModel(private val listener: HomeStepCallback<Any>) :
    RequestManager.ResultCallback<Any> {

    private val requestTypeOrdinal = ModelRequestType.NEW_HEADER_TASK_MODEL_DATA.ordinal

    private val network = RequestManager()

    override fun onFailure(serverError: Boolean, code: Int, errMsg: String) {
        Logger.log("HomeMainHeaderTaskModel", "errMsg = $errMsg");
        listener.onError(errMsg,requestTypeOrdinal)
    }

    override fun onSuccess(data: Any?, code: Int, msg: String) {
        if(data == null){
            sendEmptyResult()
            return
        }
        val gson = Gson()

        // The payload arrives untyped as Any, so it goes back to JSON before Gson parses it into
        // the bean class.
        val jsonString : String = gson.toJson(data)

        if(TextUtils.isEmpty(jsonString)){
            sendEmptyResult()
            return
        }

        val result: MainBatteryHeaderTaskBeanList? = gson.fromJson(
            jsonString,
            MainBatteryHeaderTaskBeanList::class.java
        )

        if(result == null || result.getList() == null){
            sendEmptyResult()
            return
        }

        listener.onSuccess(result.getList(), requestTypeOrdinal)
    }


    private fun sendEmptyResult() {
        listener.onSuccess(ArrayList<Any>(), requestTypeOrdinal)
    }

    fun getRequestType(): Int {
        return requestTypeOrdinal
    }

    fun requestData(uid : String){
        // A null or empty uid sends no request, so the listener is never called.
        if(TextUtils.isEmpty(uid)){
            return
        }
        network.getHeaderTaskList(uid,this)
    }
}
