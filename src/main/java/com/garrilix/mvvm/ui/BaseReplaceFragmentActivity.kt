/*
 * Opens a fragment as its own page by sending its class name and argument bundle in an intent. The
 * receiving activity rebuilds the fragment through the fragment factory and puts it in
 * R.id.content.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A screen that shows one fragment, given as its class and arguments, so that any fragment can be
 * opened as a page of its own.
 */
class BaseReplaceFragmentActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    override fun layoutId(): Int = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // Without a class name there is nothing to show, so the activity closes.
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            // The default fragment factory needs a public no-argument constructor on the named
            // class.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            // Only the class name and arguments travel in the intent. Any other state on the
            // fragment passed to createIntent does not reach the new instance.
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            replaceFragment(fragment, R.id.content)
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGUMENTS = "arguments"

        fun createIntent(fragment: Fragment, activity: Activity): Intent =
            Intent(activity, BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGUMENTS, fragment.arguments)

        fun start(fragment: Fragment, activity: Activity?) {
            // Does nothing when activity is null.
            activity?.startActivity(createIntent(fragment, activity))
        }
    }
}
