/*
 * Places a tapped key's character into the currently selected grid cell. If that cell already held
 * a character, the key bound to it is unhidden and unbound, and the whole key list is redrawn. The
 * cell then gets the new character, and the tapped key is hidden and bound to the cell's id. The
 * finish step follows. Shared beans are changed in the caller's context, while each adapter update
 * is switched to Dispatchers.Main.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.text.TextUtils
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.common.bean.ccy.AnswerKeyBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowKeyViewSelect(
    private val fragment: AnswerIdiomThousandFragment,
    private val keyBean: AnswerKeyBean,
    private val keyAdapter: AnswerIdiomKeyAdapter,
    private val position: Int,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // With no selected cell, nothing changes.
        val bean = fragment.gridList.find { it.isSelect == true } ?: return
        if (!TextUtils.isEmpty(bean.idiom) && fragment.keyList.isNotEmpty()) {
            // Release the key that currently occupies the selected cell
            for (key in fragment.keyList) {
                if (key.id == bean.id) {
                    key.hide = false
                    // -1 is what a release writes in place of a cell id.
                    key.id = -1
                    key.autoClick = false
                    break
                }
            }
            withContext(Dispatchers.Main) {
                ShowKeyViewNotifyAdapter(keyAdapter).invoke()
            }
        }
        bean.idiom = keyBean.answer_str
        withContext(Dispatchers.Main) {
            ShowKeyViewNotifyIdiom(fragment, bean).invoke()
        }
        keyBean.hide = true
        // Binding stores the cell id, so a later replacement of this cell can find and release
        // this key.
        keyBean.id = bean.id
        withContext(Dispatchers.Main) {
            ShowKeyViewFinish(keyAdapter, position, fragment, bean).invoke()
        }
    }
}
