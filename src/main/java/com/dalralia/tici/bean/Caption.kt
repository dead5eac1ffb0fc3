/*
 * Serializable record of a caption with its title, content, creation time and selection flag.
 */
package com.dalralia.tici.bean

import java.io.Serializable

data class Caption(
    var id: Int,
    var title: String?,
    var content: String?,
    var create_time: Long,
    var isSelected:Boolean
) : Serializable
