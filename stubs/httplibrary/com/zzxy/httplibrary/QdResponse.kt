/* Stand-in for the maker's in-house HTTP library (com.zzxy.httplibrary, not served): QdResponse only. */
package com.zzxy.httplibrary

/**
 * The server's answer to every ApiService call: `{"code":200,"msg":"...","result":{...}}`.
 * code 200 is success; any other code is a refusal whose msg says why. result is the payload and
 * may be null. (The envelope's keys are the ones the tree's beans show, e.g. ToolWalkUserModel.)
 */
data class QdResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val result: T? = null
)
