package com.garrilix.walk.home.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.NewHomeStepFragment

/**
 * The home screen: the app's top-level tabs (the walk home and the idiom quiz home), shown one
 * at a time and switched from the bar at the bottom. A tab joins [tabs] when its part is in the
 * build.
 */
class HomeActivity : AppCompatActivity() {

    /** Whether the home page still has to check that the user's WeChat is bound. */
    var needBindCheck = true

    /** Each tab: its title and how to make its page. */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "走路" to { NewHomeStepFragment.createInstance() },
        "闯关" to { AnswerHomeFragment() }
    )

    private lateinit var bar: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        bar = findViewById(R.id.llHomeTabs)
        tabs.forEachIndexed { index, (title, _) ->
            bar.addView(TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 16f
                setOnClickListener { select(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        if (tabs.isNotEmpty()) select(0)
    }

    override fun onStart() {
        super.onStart()
        isInBackground = false
    }

    override fun onStop() {
        super.onStop()
        isInBackground = true
    }

    /** Shows tab [index]: its page is made the first time, then kept while other tabs show. */
    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.indices.forEach { i ->
            val page = supportFragmentManager.findFragmentByTag("tab$i")
            when {
                i != index -> page?.let { transaction.hide(it) }
                page == null -> transaction.add(R.id.flHomeContent, tabs[i].second(), "tab$i")
                else -> transaction.show(page)
            }
        }
        transaction.commit()
        (0 until bar.childCount).forEach {
            (bar.getChildAt(it) as TextView).setTextColor(Color.parseColor(if (it == index) "#FF5722" else "#999999"))
        }
    }

    companion object {
        /** Which popup the home page is showing, set by the page itself; 0 when none. */
        var dialogType = 0

        /** Whether the home screen is out of sight. */
        var isInBackground = false

        /** The home page's loading state, set by the page itself; 0 while idle. */
        var loadingState = 0
    }
}
