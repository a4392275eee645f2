package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The app's LinearLayoutManager, with its orientation constants under its own name. */
class XLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    companion object {
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
