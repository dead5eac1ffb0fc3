/*
 * Holds shooting-prompt settings as observable values in one process-wide instance; each stays
 * null until set.
 */
package com.dalralia.tici.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

object ShootPromptModel : ViewModel() {
    var isBaidutts = MutableLiveData<Boolean>()
    var textsize = MutableLiveData<Int>()
    var transparence = MutableLiveData<Int>()
    var textcolor = MutableLiveData<Int>()
    var playMode = MutableLiveData<Int>()
    /**
     * Typed Long, unlike the Int fields, so callers must set Long values.
     */
    var adjustLeftRight = MutableLiveData<Long>()  //拍摄提词的左右方向调节 0：不能调节 1：右  2：左
    var adjustTopBottom = MutableLiveData<Int>()   //拍摄提词的上下方向调节 0：不能调节
}
