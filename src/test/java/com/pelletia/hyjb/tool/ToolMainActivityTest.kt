/*
 * Drives ToolMainActivity's three tabs under Robolectric, along with the BMI calculator page it
 * opens, checking what each picker writes to SpHelper and what the views then show. Every test
 * starts from empty Room tables: emptyDatabase clears them through onWorker, which also serves the
 * tests that seed or read BMI records. toolMain builds the activity and jumps the ViewPager2 to a
 * tab. tap, pick, text and rowTexts find their views through shown and topmost, and each tap is
 * followed by idleUntil { true }.
 */
package com.pelletia.hyjb.tool

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.walk.ToolMainBmiModel
import com.garrilix.common.model.walk.ToolStepDataModel
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.descendants
import com.garrilix.walk.idleUntil
import com.garrilix.walk.shown
import com.garrilix.walk.topmost
import com.pelletia.hyjb.R
import com.pelletia.hyjb.tool.ui.activity.ToolMainActivity
import com.pelletia.hyjb.tool.ui.adapter.ToolMainBmiAdapter
import com.pelletia.hyjb.tool.ui.fragment.ToolBmiCalculateFragment
import com.pelletia.hyjb.tool.ui.widget.DoubleLineChatView
import me.simple.picker.widget.TextPickerView
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BmiRecord
import unnamed.SpHelper
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ToolMainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so records left by an earlier test, such as a saved BMI calculation,
     * cannot change the rows a later test lists.
     */
    @Before
    fun emptyDatabase() = onWorker { DatabaseManager.getDatabase().clearAllTables() }

    /** Room refuses the main thread, which is the test's. */
    private fun <T> onWorker(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    private fun toolMain(page: Int = 0): Activity {
        val activity = Robolectric.buildActivity(ToolMainActivity::class.java).setup().get()
        // smoothScroll false jumps straight to the page; pages 0, 1 and 2 are the weight, step and
        // water tabs, in the order the titles test checks.
        activity.findViewById<ViewPager2>(R.id.vpWater).setCurrentItem(page, false)
        idleUntil { true }
        return activity
    }

    private fun Activity.text(id: Int) = shown<TextView>(id).text.toString()

    private fun Activity.tap(id: Int) {
        shown<View>(id).performClick()
        idleUntil { true }
    }

    /** Opens a picker dialog with [button], turns it to [label] and confirms. */
    private fun Activity.pick(button: Int, label: String?) {
        tap(button)
        // A null label confirms the picker as it opened, which the unturned-picker test relies on.
        label?.let { topmost<TextPickerView>().setSelectedItem(it) }
        tap(R.id.tvConfirm)
    }

    /**
     * Collects the text of every TextView under the list in descendants() order, headers and rows
     * alike, so callers filter or count the strings they need.
     */
    private fun Activity.rowTexts(list: Int) =
        shown<RecyclerView>(list).descendants().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun showsTheWeightStepAndWaterTabsAndATitleTapSwitchesThePage() {
        val activity = toolMain()
        val titles = activity.findViewById<MagicIndicator>(R.id.magicIndicator).descendants().filterIsInstance<TextView>()
        assertEquals(listOf("体重", "步数", "喝水"), titles.map { it.text.toString() })
        titles[2].performClick()
        idleUntil { true }
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.vpWater).currentItem)
    }

    @Test
    fun weightsAreSetThroughTheirPickersAndTheDifferenceAndGoalFollow() {
        val activity = toolMain()
        assertTrue(activity.shown<View>(R.id.linearLayout).isShown) // asks for the initial weight
        activity.pick(R.id.frameLayoutLeft, "110斤")
        activity.pick(R.id.shapeText, "104斤")
        activity.pick(R.id.frameLayoutRight, "96斤")
        assertEquals(listOf("110", "104", "96"), listOf("SELECT_INIT_WEIGHT", "SELECT_NOW_WEIGHT", "SELECT_TARGET_WEIGHT").map { SpHelper.getString(it, "") })
        // textLabel9 shows 110 - 104 = 6, the weight lost, and the goal line below uses 104 - 96 =
        // 8 still to lose.
        assertEquals(listOf("110", "104", "96", "6"), listOf(R.id.textLabel7, R.id.textLabel6, R.id.textLabel8, R.id.textLabel9).map { activity.text(it) })
        assertEquals("距离目标体重还差8斤", activity.text(R.id.textLabel1))
        assertEquals("已减重6斤，继续加油", activity.text(R.id.textLabel3))
    }

    @Test
    fun eachWeightPickerConfirmedUnturnedKeepsTheSavedValue() {
        val pickers = listOf(R.id.frameLayoutLeft to "SELECT_INIT_WEIGHT", R.id.shapeText to "SELECT_NOW_WEIGHT", R.id.frameLayoutRight to "SELECT_TARGET_WEIGHT")
        // All three keys hold 130 before the page opens, so each picker starts on the saved value,
        // and confirming it unturned must keep that value.
        pickers.forEach { (_, key) -> SpHelper.putString(key, "130") }
        val activity = toolMain()
        pickers.forEach { (button, _) -> activity.pick(button, null) }
        assertEquals(listOf("130", "130", "130"), pickers.map { (_, key) -> SpHelper.getString(key, "") })
    }

    @Test
    fun theBmiButtonOpensTheCalculatorPage() {
        toolMain().tap(R.id.textViewAction)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, started.component!!.className)
        // The calculator fragment is named by its class in the extra called fragment.
        assertEquals(ToolBmiCalculateFragment::class.java.name, started.getStringExtra("fragment"))
    }

    @Test
    fun theBmiCalculationIsSavedAndListedUnderItsDate() {
        val opener = toolMain()
        val intent = BaseReplaceFragmentActivity.createIntent(ToolBmiCalculateFragment(), opener)
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        page.findViewById<TextPickerView>(R.id.textPickerViewHeight).setSelectedItem("160厘米")
        page.findViewById<TextPickerView>(R.id.textPickerViewWeight).setSelectedItem("128斤")
        page.tap(R.id.shapeText)
        assertTrue(page.isFinishing)
        // BMI is kilograms over metres squared: 128 jin is 64 kg, and 64 / 1.6² = 25.0.
        assertEquals(25.0f, SpHelper.getFloat("BMI_LEVEL_NUM", 0f))
        // The record is written off the main thread, so the list is read only after the DAO
        // returns it.
        idleUntil { onWorker { DatabaseManager.getDatabase().bmiRecordDao().queryAll() }.isNotEmpty() }
        val rows = toolMain().rowTexts(R.id.rvBmi)
        // 25.0 falls in the band from 24 up to 28, so the row lists the weight, the value and that
        // band's label.
        assertTrue(rows.containsAll(listOf("128斤", "25.0", "超重")))
    }

    @Test
    fun theBmiBandsSplitAt18Point5And24And28() {
        val activity = toolMain()
        val adapter = ToolMainBmiAdapter()
        activity.shown<RecyclerView>(R.id.rvBmi).adapter = adapter
        // Each pair straddles one band edge: 18.4 and 18.5, 23.9 and 24, 27.9 and 28; the edge
        // value itself opens the higher band.
        adapter.setList(listOf(18.4f, 18.5f, 23.9f, 24f, 27.9f, 28f).map { ToolMainBmiModel(1, 0L, "100", it) })
        idleUntil { true }
        val bands = activity.rowTexts(R.id.rvBmi).filter { it in setOf("偏瘦", "正常", "超重", "肥胖") }
        assertEquals(listOf("偏瘦", "正常", "正常", "超重", "超重", "肥胖"), bands)
    }

    @Test
    fun historyRowsAreGroupedUnderTheirDates() {
        // Milliseconds per day; two records lie 1 s apart on one day and the third a full day
        // earlier, so two date headers appear in any time zone.
        val day = 24L * 3600 * 1000
        onWorker {
            val dao = DatabaseManager.getDatabase().bmiRecordDao()
            dao.insert(BmiRecord("100", 17.3f, time = 10 * day + 1000))
            dao.insert(BmiRecord("120", 20.8f, time = 11 * day + 1000))
            dao.insert(BmiRecord("122", 21.1f, time = 11 * day + 2000))
        }
        val rows = toolMain().rowTexts(R.id.rvBmi)
        assertEquals(2, rows.count { Regex("\\d{4}-\\d{2}-\\d{2}").matches(it) })
        // Rows are expected newest first: 122 at 11 days plus 2 s, then 120, then 100.
        assertEquals(listOf("122斤", "120斤", "100斤"), rows.filter { it.endsWith("斤") })
    }

    @Test
    fun theStepTabShowsTodayAndTheWeek() {
        SpHelper.putString("KEY_DAY_STEP", "4321")
        SpHelper.putString("KEY_DAY_DISTANCE", "2.9")
        SpHelper.putString("KEY_DAY_CONSUMPTION", "120")
        val activity = toolMain(page = 1)
        assertEquals("目标6000步", activity.text(R.id.titleText))
        // The last of the seven daily values matches today's 4321, and the chart must receive the
        // array unchanged in both of its series.
        val week = intArrayOf(1, 2, 3, 4, 5, 6, 4321)
        // Posting to stepDataEvent feeds the step tab; d0 to d6 give one label per day.
        appViewModel.stepDataEvent.value = ToolStepDataModel(Array(7) { "d$it" }, week)
        idleUntil { true }
        assertEquals(listOf("4321", "2.9", "120"), listOf(R.id.countText, R.id.summaryText, R.id.labelText).map { activity.text(it) })
        val chart = activity.shown<DoubleLineChatView>(R.id.chartView)
        // A positive width shows the chart was laid out.
        assertTrue(chart.width > 0)
        assertEquals(week.toList(), chart.first.toList())
        assertEquals(week.toList(), chart.second.toList())
        activity.pick(R.id.actionButton, "8000步")
        assertEquals("8000", SpHelper.getString("KEY_DAY_TARGET_STEP", ""))
        assertEquals("目标8000步", activity.text(R.id.titleText))
    }

    @Test
    fun aDrinkAddsTheCupToTodayAndIsListed() {
        val activity = toolMain(page = 2)
        activity.pick(R.id.actionButton, "2000ml")
        assertEquals("目标2000ml", activity.text(R.id.titleText))
        activity.tap(R.id.waterCapacityLayout)
        val cups = activity.topmost<RecyclerView>()
        // The cup list is the topmost RecyclerView; the click goes to the item view holding the
        // 200ml text, not to the text itself.
        cups.findContainingItemView(cups.descendants().first { it is TextView && it.text == "200ml" })!!.performClick()
        activity.tap(R.id.tvConfirm)
        assertEquals("200", activity.text(R.id.summaryText))
        activity.tap(R.id.addWaterButton)
        activity.tap(R.id.addWaterButton)
        // Two adds of the 200 ml cup make 400, and with the 2000 ml goal, 2000 - 400 = 1600 remain
        // in labelText.
        assertEquals("400", activity.text(R.id.countText))
        assertEquals("1600", activity.text(R.id.labelText))
        // The list updates later than the totals, so the test waits until it shows two 200ml rows.
        idleUntil { activity.rowTexts(R.id.rvWaterList).count { it == "200ml" } == 2 }
    }

    @Test
    fun aNewDayStartsTheTotalAtZero() {
        // The last drink is dated exactly 24 hours back, so opening the water tab counts it as
        // another day and zeroes both the shown total and the saved 800.
        SpHelper.putString("DRINK_WATER_TIME_MILLIS", (System.currentTimeMillis() - 24L * 3600 * 1000).toString())
        SpHelper.putString("TODAY_DRINK_WATER", "800")
        val activity = toolMain(page = 2)
        assertEquals("0", activity.text(R.id.countText))
        assertEquals("0", SpHelper.getString("TODAY_DRINK_WATER", ""))
    }
}
