package com.health.wearwatch.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QrCodeUtil {
    private const val TAG = "QrCodeUtil"

    /**
     * 生成二维码 Bitmap
     * @param content 二维码内容
     * @param width 宽度
     * @param height 高度
     * @param character_set 字符集 (默认 UTF-8)
     * @param error_correction 纠错等级 L/M/Q/H (默认 L)
     * @param margin 边距 (默认 1)
     * @param color_black 黑色像素颜色 (默认黑色)
     * @param color_white 白色像素颜色 (默认白色)
     * @return Bitmap 或 null
     */
    fun createQRCodeBitmap(
        content: String,
        width: Int,
        height: Int,
        character_set: String = "UTF-8",
        error_correction: String = "L",
        margin: Int = 1,
        color_black: Int = Color.BLACK,
        color_white: Int = Color.WHITE
    ): Bitmap? {
        // 参数校验，避免空内容/非法尺寸导致崩溃或空指针
        if (content.isEmpty() || width < 0 || height < 0) {
            // A width or height of zero passes this check; Bitmap.createBitmap then throws, and
            // the catch returns null.
            Log.w(TAG, "Invalid input: content empty or width/height < 0")
            return null
        }
        // 防止二维码内容过长导致生成失败
        // 二维码最大容量为 2953 字节
        if (content.toByteArray(Charsets.UTF_8).size > 2953) {
            // 2953 bytes is the byte-mode capacity at level L. With M, Q or H the real limit is
            // lower, encode throws, and the catch returns null.
            Log.w(TAG, "Content too long, max 2953 bytes")
            return null
        }

        // ErrorCorrectionLevel.valueOf throws for any name other than L, M, Q or H, and that also
        // returns null through the catch.
        return try {
            // 设置二维码生成参数
            val hints: MutableMap<EncodeHintType, Any> = LinkedHashMap()
            // 字符集
            hints[EncodeHintType.CHARACTER_SET] = character_set
            // 纠错等级
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.valueOf(error_correction)
            // 边距
            hints[EncodeHintType.MARGIN] = margin
            // 生成二维码
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )
            // 转换为像素数组
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Pixels are stored row by row with a stride of width. For width 200, pixel
                    // (3, 2) is at index 2 * 200 + 3 = 403.
                    pixels[y * width + x] = if (bitMatrix.get(x, y)) color_black else color_white
                }
            }
            // 创建 Bitmap
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                // The stride equals width because the pixel array has no padding between rows.
                setPixels(pixels, 0, width, 0, 0, width, height)
            }
        } catch (e: Exception) {
            Log.e(TAG, "QR code generation failed: ${e.message}")
            null
        }
    }
}
