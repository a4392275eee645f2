/*
 * Function object that puts each received UpdateInfoBean into the owner's updateInfo LiveData,
 * using a main-thread value assignment.
 */
package com.pelletia.hyjb.tool.viewmodel

import com.garrilix.common.bean.UpdateInfoBean

internal class NewVersionCallback(private val owner: ToolMainUserViewModel) : (UpdateInfoBean) -> Unit {
    override operator fun invoke(bean: UpdateInfoBean) {
        owner.updateInfo.value = bean
    }
}
