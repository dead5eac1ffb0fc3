package com.dalralia.easyfloat.enums

/**
 * 浮窗显示类别：ALL_TIME 为系统浮窗，应用前后台都显示
 */
enum class ShowPattern { ALL_TIME }
