/*
 * Holds prompt-board display settings as observable values in one process-wide instance shared by
 * all callers.
 */
package com.dalralia.tici.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Separate from FloatWindowViewModel: fields with the same names here are distinct LiveData
 * instances.
 */
object PromptBoardViewModel : ViewModel() {
    var isScrollToTop = MutableLiveData<Boolean>()
    var speedRolling = MutableLiveData<Boolean>()
    var isBaidutts = MutableLiveData<Boolean>()
    var textsize = MutableLiveData<Int>()
    var transparence = MutableLiveData<Int>()
    var textcolor = MutableLiveData<Int>()
    var backgroundColor = MutableLiveData<Int>()
    var referenceline = MutableLiveData<Boolean>()
    var playMode = MutableLiveData<Int>()
}
