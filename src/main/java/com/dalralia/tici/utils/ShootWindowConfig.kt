/*
 * Holds the shoot window's settings in one singleton, each property delegated to serialize, which
 * stores it and supplies the shown default until one is written.
 */
package com.dalralia.tici.utils

import com.drake.serialize.serialize.serialize

object ShootWindowConfig {

    var isAIpattern by serialize(false)

    var textSize by serialize(15f)

    var textColor by serialize(-0x1)

    var backgroundColor by serialize(-0x1)

    var scrollSpeed by serialize(35L)

    var delayToplay by serialize(3)

    var adjustLeftRight by serialize(30L)

    var adjustTopBottom by serialize(10)

    var alpha by serialize(5)
}
