package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * An activity whose layout is bound by data binding: [mDatabind] is the layout's binding and
 * [mViewModel] the activity's ViewModel, both made before [initView].
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(viewModelClass(this))
        initView(savedInstanceState)
        createObserver()
    }

    /** Shows [fragment] in the container [containerId] of this activity's layout. */
    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}

/** The ViewModel class named as the first type argument of [owner]'s base class. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelClass(owner: Any): Class<VM> =
    (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
