/*
 * Builds the Koin dependency graph: each API interface becomes a Retrofit service through
 * RetrofitManager and is held as one instance, each repository gets its API through get(), and
 * each ViewModel gets one dependency the same way. Koin resolves get() by type when an instance is
 * first requested, so definition order here does not matter.
 */
package com.health.wearwatch.di

import com.health.wearwatch.api.ActivityApi
import com.health.wearwatch.api.DeviceApi
import com.health.wearwatch.api.HealthApi
import com.health.wearwatch.api.LoginApi
import com.health.wearwatch.api.PersonApi
import com.health.wearwatch.network.RetrofitManager
import com.health.wearwatch.repo.ActivityDataRepo
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.repo.HealthDataRepo
import com.health.wearwatch.repo.LoginDataRepo
import com.health.wearwatch.repo.PersonDataRepo
import com.health.wearwatch.ui.cancelaccount.CancelViewModel
import com.health.wearwatch.ui.login.LoginViewModel
import com.health.wearwatch.ui.main.viewmodel.ActivityViewModel
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.ui.main.viewmodel.HealthViewModel
import com.health.wearwatch.ui.main.viewmodel.HomeViewModel
import com.health.wearwatch.ui.main.viewmodel.MyViewModel
import com.health.wearwatch.ui.profile.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is built lazily on its first request and then reused by every later lookup in the
 * same Koin container.
 */
val appModule = module {

    /**
     * 硬件设备模块
     */
    //api
    single<DeviceApi> { RetrofitManager.getService(DeviceApi::class.java) }
    //repo
    single { DeviceDataRepo(get()) }

    /**
     * 登录模块
     */
    //api
    single<LoginApi> { RetrofitManager.getService(LoginApi::class.java) }
    //repo
    single { LoginDataRepo(get()) }

    /**
     * 健康数据相关
     */
    //api
    single<HealthApi> { RetrofitManager.getService(HealthApi::class.java) }
    //repo
    single { HealthDataRepo(get()) }

    /**
     * 个人信息相关
     */
    //api
    single<PersonApi> { RetrofitManager.getService(PersonApi::class.java) }
    //repo
    single { PersonDataRepo(get()) }

    /**
     * 动态相关
     */
    //api
    single<ActivityApi> { RetrofitManager.getService(ActivityApi::class.java) }
    //repo
    single { ActivityDataRepo(get()) }

    /**
     * ViewModel
     */
    viewModel { DeviceViewModel(get()) }
    // get() is matched against the constructor's parameter type, so a type with no definition in a
    // loaded module makes resolution fail when the screen asks for this ViewModel.
    viewModel { HomeViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { HealthViewModel(get()) }
    viewModel { ActivityViewModel(get()) }
    viewModel { MyViewModel(get()) }
    viewModel { ProfileViewModel(get()) }
    // Unlike single, each viewModel definition yields one instance per owning screen, kept across
    // configuration changes.
    viewModel { CancelViewModel(get()) }

}
