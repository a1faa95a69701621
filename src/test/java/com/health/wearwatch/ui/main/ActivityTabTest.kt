/*
 * Drives the launcher screen's health and activity tabs and the eligible-activities screen in
 * Robolectric by clicking views and checking the intents those clicks start. Each test first calls
 * loggedIn, which fills userId and token so the expected H5 links can be built from them. tearDown
 * clears the token store and stops Koin, so each test builds its own container. The helpers home,
 * row and name locate views. home selects a bottom-navigation item and waits for that tab's
 * fragment view, row scrolls a list and waits for a bound holder, and name reads a row's activity
 * title.
 */
package com.health.wearwatch.ui.main

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.health.wearwatch.R
import com.health.wearwatch.TestBackend
import com.health.wearwatch.logIn
import com.health.wearwatch.waitFor
import com.health.wearwatch.nextStarted
import com.health.wearwatch.model.PostNormalData
import com.health.wearwatch.model.Step
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.ui.main.activity.EligibleActivity
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.ui.main.activity.QcodeScannerActivity
import com.health.wearwatch.utils.TokenManager
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J15 (health taps), J17 (activity tab; its scan button, see QcodeScannerTest for J19), J18 (eligible activities): logged in, from the launcher HomeActivity, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ActivityTabTest {

    /**
     * Set by loggedIn; every expected H5 URL carries this value as its "u" query parameter.
     */
    private lateinit var userId: String
    /**
     * Copied from TokenManager right after login, before tearDown's clearAll can empty it;
     * expected URLs carry it as "t".
     */
    private lateinit var token: String

    /**
     * runBlocking lets the suspend login run on the test thread; the backend is prepared before
     * logIn is called.
     */
    private fun loggedIn(phone: String) = runBlocking {
        TestBackend.prepare()
        userId = logIn(phone)
        // The !! fails the test at once if login stored no token, instead of building URLs that
        // contain "null".
        token = TokenManager.token!!
    }

    /**
     * Stopping Koin after each test keeps one test's dependency graph out of the next.
     */
    @After
    fun tearDown() {
        TokenManager.clearAll()
        stopKoin()
    }



    /**
     * Reads the "url" extra of the intent that nextStarted returns, which is how the H5 pages
     * checked below receive their address.
     */
    private fun nextUrl() = nextStarted().getStringExtra("url")

    /** The launcher screen on the tab [navItem], and that tab's fragment view. */
    private inline fun <reified F : Fragment> home(navItem: Int): View {
        // setup() takes HomeActivity through create, start and resume, so its views exist when the
        // navigation item is set.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId acts as a tap on that bottom-navigation item and switches the
        // home screen to the matching tab.
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = navItem
        // The lambda returns null until a fragment of type F is attached and has a view, so
        // waitFor keeps polling. The reified F is what lets filterIsInstance pick that fragment.
        return waitFor { home.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view }
    }

    /** Row [i] of [list], scrolled into view. */
    private fun row(list: RecyclerView, i: Int): View {
        // Only bound holders can be found, so the list scrolls first; while the row is still
        // unbound, findViewHolderForAdapterPosition gives null and waitFor tries again.
        list.scrollToPosition(i)
        return waitFor { list.findViewHolderForAdapterPosition(i)?.itemView }
    }

    /**
     * Any row layout without an activity_name view fails here through the !!.
     */
    private fun name(list: RecyclerView, i: Int) = row(list, i).findViewById<TextView>(R.id.activity_name)!!.text.toString()

    @Test
    fun healthCardTileAndBanner_openTheirPages() {
        // Positions 0 and 5 of card_grid are expected to open the sleepDuration and
        // bodyTemperature pages, each with the user id and token appended.
        loggedIn("13800000015")
        val health = home<HealthFragment>(R.id.nav_health)
        val h5 = "https://h5.wearapp.example/app-h5/health"

        row(health.findViewById(R.id.card_grid)!!, 0).performClick()
        assertEquals("$h5/sleepDuration?u=$userId&t=$token", nextUrl())
        row(health.findViewById(R.id.card_grid)!!, 5).performClick()
        assertEquals("$h5/bodyTemperature?u=$userId&t=$token", nextUrl())
        // The calorie area is outside the card grid, so it is clicked as a plain view rather than
        // through row.
        health.findViewById<View>(R.id.calorie_layout)!!.performClick()
        assertEquals("$h5/activityCalorie?u=$userId&t=$token", nextUrl())

        // takeIf yields null while the banner is hidden, so this waits until it turns visible
        // before paging it.
        val banner = waitFor { health.findViewById<Banner<*, *>>(R.id.banner)!!.takeIf { it.visibility == View.VISIBLE } }
        banner.isAutoLoop(false).setCurrentItem(1, false) // the first advert (page 0 is the loop's copy of the last)
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0, so row can click
        // adapter position 1 the same way it clicks list rows.
        row(banner.viewPager2.getChildAt(0) as RecyclerView, 1).performClick()
        val ad = nextStarted()
        // The advert link is built from the test server's base URL, unlike the fixed H5 hosts
        // above, and the page title travels as the "title" extra.
        assertEquals("${TestBackend.server.baseUrl()}/advert/1", ad.getStringExtra("url"))
        assertEquals("睡眠健康小贴士", ad.getStringExtra("title"))
    }

    @Test
    fun activityTab_countsAndListGroupedByStatus_tapsOpenH5() {
        loggedIn("13800000017")
        runBlocking { // today's steps as the app's sync uploads them: over both underway activities' daily targets
            // One Step of 12000 stamped with the current epoch second (currentTimeMillis / 1000)
            // is posted through the DeviceDataRepo from the Koin graph before the tab opens.
            GlobalContext.get().get<DeviceDataRepo>().postNormalDatasw(PostNormalData(steps = listOf(Step(12000, (System.currentTimeMillis() / 1000).toInt()))))
        }
        val tab = home<ActivityFragment>(R.id.nav_activity)
        // the header text sits above the "可参加活动" row, not over it
        assertTrue(tab.findViewById<View>(R.id.activity_desc)!!.bottom <= tab.findViewById<View>(R.id.eligible_activity_layout)!!.top)
        // The count reads "0 项" until the data arrives; the lambda skips that text, and the
        // assertion then requires "2 项". The standard count is read only after this.
        assertEquals("2 项", waitFor { tab.findViewById<TextView>(R.id.eligible_activity_num)!!.text.toString().takeIf { it != "0 项" } })
        assertEquals("2 项", tab.findViewById<TextView>(R.id.standard_activity_num)!!.text.toString())

        val list = tab.findViewById<RecyclerView>(R.id.activity_list)!!
        // Only a list of exactly four items ends the wait; a partly filled adapter yields null.
        waitFor { list.adapter!!.itemCount.takeIf { it == 4 } }
        // underway first, then not started, then finished
        assertEquals(listOf("每日万步挑战", "健步淘汰赛", "新世纪长跑", "春季健步走"), (0..3).map { name(list, it) })
        // substring(0, 8) keeps the fixed eight-character prefix and drops the day count, which
        // depends on today's date. Row 2 is the first not-started activity in the order above.
        assertEquals("距离活动开始还剩", row(list, 2).findViewById<TextView>(R.id.remainingDayCount)!!.text.substring(0, 8))
        // the user's own days in the activity (today, its first) on and off the daily target
        assertEquals(listOf("达标天数：1", "未达标天数：0"), listOf(R.id.standerCount, R.id.unStanderCount).map { row(list, 0).findViewById<TextView>(it)!!.text.toString() })

        // Row 0, the first underway activity, must open its detail page with activityId A1001
        // after the user id and token.
        row(list, 0).performClick()
        val h5 = "https://www.health-h5.example/h5/activity"
        assertEquals("$h5/activityDetail?u=$userId&t=$token&activityId=A1001", nextUrl())
        tab.findViewById<View>(R.id.create_activity)!!.performClick()
        assertEquals("$h5/createActivity?u=$userId&t=$token", nextUrl())
        // The scan entry starts an activity rather than an H5 page, so the started component's
        // class name is compared.
        tab.findViewById<View>(R.id.scan_layout)!!.performClick()
        assertEquals(QcodeScannerActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun eligibleActivities_listRefreshesOnPull_tapOpensH5() {
        loggedIn("13800000018")
        home<ActivityFragment>(R.id.nav_activity).findViewById<View>(R.id.eligible_activity_layout)!!.performClick()
        // The intent the click started is given to buildActivity, so EligibleActivity gets the
        // same extras the app passed.
        val eligible = Robolectric.buildActivity(EligibleActivity::class.java, nextStarted()).setup().get()
        val list = eligible.findViewById<RecyclerView>(R.id.activity_list)!!
        waitFor { list.adapter!!.itemCount.takeIf { it == 3 } }
        assertEquals(listOf("每日万步挑战", "健步淘汰赛", "新世纪长跑"), (0..2).map { name(list, it) })

        // Set by onChanged, which a full data-set notification on the adapter triggers, showing
        // the pull actually reloaded the list.
        var cleared = false
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { cleared = true }
        })
        val swipe = eligible.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        // Every event shares downTime t, and event i is stamped t + i * 20 ms.
        val t = SystemClock.uptimeMillis()
        // The gesture is DOWN at y 10, MOVE at 60 and 400, and UP at 900, all at x 100. That is a
        // pull of 890 px, and the next assertion expects it to leave the layout refreshing.
        for ((i, y) in listOf(10f, 60f, 400f, 900f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100f, y, 0))
        }
        assertTrue(swipe.isRefreshing)
        // Robolectric draws no frames: end the spinner's animation as the next frame would; that hands the pull to the app
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke((0 until swipe.childCount).map(swipe::getChildAt).first { it is ImageView })
        // The wait ends only when a data-set change has happened and the adapter again holds three
        // items.
        waitFor { if (cleared && list.adapter!!.itemCount == 3) true else null }

        // In this list row 2 is A1004. Its detail page uses another host than the activity tab's
        // and also carries a "title" extra.
        row(list, 2).performClick()
        val detail = nextStarted()
        assertEquals("https://h5.example/app-h5/activity/activityDetail?u=$userId&t=$token&activityId=A1004", detail.getStringExtra("url"))
        assertEquals("活动详情", detail.getStringExtra("title"))
    }
}
