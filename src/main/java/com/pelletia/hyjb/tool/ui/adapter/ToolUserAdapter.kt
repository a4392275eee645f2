/*
 * Binds each About entry to a row that shows its icon loaded from a URL and its text.
 */
package com.pelletia.hyjb.tool.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.pelletia.hyjb.R
import unnamed.ImageLoader

class ToolUserAdapter :
    BaseQuickAdapter<ToolWalkUserModel.Result.About, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.About) {
        ImageLoader.loadUrl(context, item.icon, holder.getView(R.id.ivToolUserPic))
        holder.setText(R.id.tvToolUserTitle, item.text)
        // Both branches are needed because recycled holders keep their last visibility; an end
        // entry hides vtvToolUser entirely, so it takes no space.
        if (item.isEnd) {
            holder.setGone(R.id.vtvToolUser, true)
        } else {
            holder.setVisible(R.id.vtvToolUser, true)
        }
    }

}
