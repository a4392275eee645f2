/*
 * Empty view model that adds nothing to what BaseViewModel provides.
 */
package com.garrilix.answer.mvvm.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AliveDetectedViewModel : BaseViewModel()
