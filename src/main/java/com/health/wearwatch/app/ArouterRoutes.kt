package com.health.wearwatch.app

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers the route classes ARouter would otherwise find by scanning the APK's dex, the same
 * calls the arouter-register plugin puts into LogisticsCenter.loadRouterMap(). Must run before
 * ARouter.init.
 */
object ArouterRoutes {
    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        listOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app"
        ).forEach { register.invoke(null, it) }
    }
}
