package com.dalralia.easyfloat.enums

/**
 * 浮窗贴边模式，交给出入场动画
 */
enum class SidePattern { DEFAULT }
