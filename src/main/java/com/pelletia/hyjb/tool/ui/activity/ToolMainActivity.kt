/*
 * Shows the main page and the user page in one container and switches between them from the bottom
 * tabs. Switching hides one page and shows the other, so each page keeps its state. The step
 * counter is bound in onCreate and unbound in onDestroy, and it records steps in between.
 */
package com.pelletia.hyjb.tool.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.walk.utils.StepCounter
import com.pelletia.hyjb.R
import com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainFragment
import com.pelletia.hyjb.tool.ui.fragment.ToolWalkMainUserFragment

/**
 * The tool mode's main screen: the weight, step and water tabs, and the user tab, switched from
 * the bar at the bottom.
 */
@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : AppCompatActivity() {
    private lateinit var tabs: List<TextView>
    private val steps = StepCounter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_main)
        tabs = listOf(findViewById(R.id.tvTabMain), findViewById(R.id.tvTabUser))
        // Adds the pages only on a fresh start. After re-creation the fragment manager restores
        // both pages under their tags, so adding them again would stack duplicates. commitNow
        // makes them findable before select(0) runs.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flToolMain, ToolWalkMainFragment(), TAGS[0])
                .add(R.id.flToolMain, ToolWalkMainUserFragment(), TAGS[1])
                .commitNow()
        }
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
        select(0)
        steps.start()
    }

    override fun onDestroy() {
        steps.stop()
        super.onDestroy()
    }

    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Tab i pairs with TAGS[i]: select(1) hides "main" and shows "user". A tag with no
        // fragment throws here.
        TAGS.forEachIndexed { i, tag ->
            val fragment: Fragment = supportFragmentManager.findFragmentByTag(tag)!!
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commit()
        tabs.forEachIndexed { i, tab -> tab.setTextColor(Color.parseColor(if (i == index) "#2196F3" else "#999999")) }
    }

    private companion object {
        val TAGS = listOf("main", "user")
    }
}
