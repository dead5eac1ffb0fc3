/*
 * Keeps floating-window prompter settings as shared observable values; as a Kotlin object it has
 * one instance per process, so every screen reads and observes the same fields.
 */
package com.dalralia.tici.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Each field starts unset, so its value is null until something sets or posts one; replacing a
 * field's instance leaves existing observers on the old one.
 */
object FloatWindowViewModel : ViewModel() {

    //悬浮窗是否显示
    @JvmField
    var isShowSuspendWindow = MutableLiveData<Boolean>()
    //悬浮窗的显示/隐藏状态
    var suspendisVisible = MutableLiveData<Boolean>()
    //是否是横向滚动
    var ishorizontal = MutableLiveData<Boolean>()
    //文稿是否置顶
    var isScrollToTop = MutableLiveData<Boolean>()
    //是否是慢速滚动
    var speedRolling = MutableLiveData<Boolean>()
    //是否是使用百度语音合成
    var isBaidutts = MutableLiveData<Boolean>()
    //是否显示设置悬浮窗口
    var isShowSettingWindow = MutableLiveData<Boolean>()
    var settingisVisible = MutableLiveData<Boolean>()
    //文稿文字大小
    var textsize = MutableLiveData<Int>()
    //文稿透明度
    var transparence = MutableLiveData<Int>()
    //文稿文字颜色
    var textcolor = MutableLiveData<Int>()
    //文稿资源
    var captionId = MutableLiveData<Int>()
    //字幕显示
    var captionText = MutableLiveData<String>()
    //干净模式
    var clearMode = MutableLiveData<Boolean>()
    //是否显示中线
    var referenceline = MutableLiveData<Boolean>()
    var playMode = MutableLiveData<Int>()
    //文字显示区域
    var readingArea = MutableLiveData<Int>()
}
