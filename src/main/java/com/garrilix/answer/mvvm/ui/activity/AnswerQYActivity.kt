/*
 * Hosts one AnswerQYFragment in the R.id.content container. The fragment is created once in
 * initView, and its reference is dropped in onDestroy. Back presses go to the fragment's clickBack
 * while its exitAllowed flag is set; otherwise the default back handling runs.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity : BaseDbActivity<BaseViewModel,ActivityReplaceFragmentBinding>(){

    private var fragment: AnswerQYFragment?=null

    override fun initView(savedInstanceState: Bundle?) {
        if (fragment==null){
            fragment= AnswerQYFragment()
        }
        fragment?.let {
            replaceFragment(it, R.id.content)
        }

    }

    override fun layoutId() :Int{
        return R.layout.activity_replace_fragment
    }


    override fun onBackPressed() {
        // When exitAllowed is true, the activity does not call super, so it is not finished here
        // and the fragment decides what happens.
        if (fragment!=null&&fragment!!.exitAllowed){
            fragment!!.clickBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {//清理内存
        super.onDestroy()
        fragment=null
    }


}
