package com.health.wearwatch.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.health.wearwatch.R

/**
 *  显示加载弹窗
 */
object LoadingViewUtil {



 /**
  * Reused while showing: the context and isCancel from the call that created it stay in effect
  * until dismissal or a cancel clears it.
  */
 private var dialog: AlertDialog? = null


 /**
  *  界面调用弹窗
  *  -- 显示加载动画弹窗
  * @param context 上下文
  * @param isCancel 是否可以取消动画
  */
 fun showLoadingDialog(context: Context, isCancel: Boolean) {

  // 防止容器销毁
  if(context is Activity && context.isFinishing){
   // Returning here avoids adding a window for an Activity that is already finishing.
   return
  }
  // 防止重复创建
  if(dialog?.isShowing != true){
   // 获取加载动画界面布局文件
   val root  = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog,null)
   //创建加载动画弹窗
   val builder = AlertDialog.Builder(context)
   // 设置加载界面
   root.also { builder.setView(root) }
   // 设置取消属性
   builder.setCancelable(isCancel)
   // A cancelled dialog is let go, so it and its activity are not kept or shown again
   builder.setOnCancelListener { if (dialog === it) dialog = null }
   // 创建
   dialog = builder.create()
   // 防止创建窗口为空
   if (dialog?.window == null) {
    return
   }
   // 设置窗口背景透明
   dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

  }

  // 判断是否显示
  dialog?.also {
   if(!it.isShowing){
    it.show()
   }
  }

 }

 /**
  * 隐藏动画
  */
 fun dismissLoadingDialog(){
  dialog?.also {
   if(it.isShowing){
    it.dismiss()
    // The reference is cleared only when the dialog was showing; one that is not showing is
    // replaced by the next show.
    dialog = null
   }
  }

 }

}
