/*
 * Callbacks that receive the clicked row's adapter position.
 */
package com.health.wearwatch.device

interface OnItemClickListener {
    fun onBindClick(position: Int) // 绑定按钮点击事件
    fun onDeviceClick(position: Int) // 整个项目点击事件
}
