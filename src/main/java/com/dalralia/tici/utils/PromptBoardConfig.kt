/*
 * Holds the prompt board's display and scrolling settings as one shared object, with each property
 * persisted through the serial delegate.
 */
package com.dalralia.tici.utils

import android.graphics.Color
import com.drake.serialize.serialize.serial

object PromptBoardConfig {
  /**
   * Each property uses its serial argument as the default until a value is assigned.
   */
  var ishorizonal by serial(false)
  var isAIpattern by serial(false)
  var textSize by serial(15f)
  var textColor by serial(Color.BLACK)
  var backgroundColor by serial(Color.WHITE)
  var scrollSpeed by serial(35L)
  var delayToplay by serial(3)
  var loopscroll by serial(false)
  var referenceline by serial(false)
  var isheightlight by serial(false)
  var heightlightArea by serial(50)
  var noheightlightalpha by serial(50)
}
