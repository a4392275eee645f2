/*
 * Shows one page of the guide: it reads its page type from arguments and shows the matching guide
 * image. Only on page 3 does it turn on the view-model flag for the button that opens the main
 * screen and closes the host activity.
 */
package com.weldeza.home.health.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.weldeza.home.R
import com.weldeza.home.databinding.ToolFragmentGuideBinding
import com.weldeza.home.health.viewmodel.ToolGuideViewModel
import unnamed.ImageLoader
import com.garrilix.common.utils.navigate

class ToolGuideFragment : BaseDbFragment<ToolGuideViewModel, ToolFragmentGuideBinding>() {

    /**
     * Stays 1 when there are no arguments or no TYPE key.
     */
    private var type = 1
    inner class ClickProxy {
        fun backToMain(){
            navigate("/library_mvvm/ToolMainActivity")
            activity?.finish()
        }
    }

    override fun layoutId(): Int = R.layout.tool_fragment_guide
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        arguments?.run {
            type = getInt("TYPE",1)
        }
        mViewModel.showToMainBt.value = (type == 3)

        // Types other than 1 to 3 load no image.
        when(type){
            1 ->{
                ImageLoader.loadResource(activity,R.drawable.pic_tool_guide_1,mDatabind.ivToolGuide)
            }
            2 ->{
                ImageLoader.loadResource(activity,R.drawable.pic_tool_guide_2,mDatabind.ivToolGuide)
            }
            3 ->{
                ImageLoader.loadResource(activity,R.drawable.pic_tool_guide_3,mDatabind.ivToolGuide)
            }
        }


    }

    companion object{
        /**
         * The type travels in the arguments Bundle, which the framework keeps when it recreates
         * the fragment.
         */
        fun newInstance(type: Int): ToolGuideFragment{
            val args = Bundle()
            val fragment = ToolGuideFragment()
            args.putInt("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }
}
