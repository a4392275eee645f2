/*
 * BMI calculator view model, with no state or logic of its own.
 */
package com.pelletia.hyjb.tool.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolBmiCalculateViewModel: BaseViewModel() {
}
