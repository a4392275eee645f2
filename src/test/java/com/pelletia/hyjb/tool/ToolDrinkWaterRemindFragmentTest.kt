/*
 * Exercises ToolDrinkWaterRemindFragment end to end against a calendar provider kept in memory.
 * The three time rows are set through their popup dialogs, switching on writes one calendar event
 * per reminder time for 30 days, and switching off deletes them all. setUp registers
 * FakeCalendarProvider under CalendarContract.AUTHORITY and grants calendar read and write
 * permissions before the fragment opens. The fragment runs inside BaseReplaceFragmentActivity,
 * built from an intent that createIntent makes. Events are written off the main thread, so
 * awaitEvents polls the provider's table, while dialogs and toasts advance by idling the main
 * looper.
 */
package com.pelletia.hyjb.tool

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.pelletia.hyjb.R
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterRemindEndDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterRemindKeepDialog
import com.pelletia.hyjb.tool.ui.dialog.SelectWaterRemindStartDialog
import com.pelletia.hyjb.tool.ui.fragment.ToolDrinkWaterRemindFragment
import java.time.Duration
import java.util.Calendar
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToolDrinkWaterRemindFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var calendar: FakeCalendarProvider

    @Before
    fun setUp() {
        // Creating the provider under the calendar authority sends the resolver's calls on
        // CalendarContract URIs to this in-memory database instead of the system calendar.
        calendar = Robolectric.buildContentProvider(FakeCalendarProvider::class.java)
            .create(CalendarContract.AUTHORITY).get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    @Test
    fun switchOnAddsTheEventsFromStartToEndEveryIntervalAndOffRemovesThem() {
        // opener is used only to build the intent that hosts the fragment.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = BaseReplaceFragmentActivity.createIntent(ToolDrinkWaterRemindFragment(), opener)
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content) as ToolDrinkWaterRemindFragment
        val binding = fragment.mDatabind
        val switch = binding.textView4
        // The switch's on state is its selected flag, and a fresh page starts off.
        assertFalse(switch.isSelected)

        // Off: each row sets its value through its own dialog.
        val start = choose(activity, binding.textView1, R.id.textPickerViewHour to "07", R.id.textPickerViewMinute to "30")
        assertTrue(start is SelectWaterRemindStartDialog)
        assertEquals("07:30", binding.textView1.text.toString())
        val end = choose(activity, binding.textView2, R.id.textPickerViewHour to "17", R.id.textPickerViewMinute to "00")
        assertTrue(end is SelectWaterRemindEndDialog)
        assertEquals("17:00", binding.textView2.text.toString())
        val interval = choose(activity, binding.textView3, R.id.textPickerView to "4小时")
        assertTrue(interval is SelectWaterRemindKeepDialog)
        assertEquals("4小时", binding.textView3.text.toString())

        // On: one interval after the start, then every interval up to the end: 11:30 and 15:30 on
        // each of the 30 days from today. The time rows hide.
        switch.performClick()
        assertTrue(switch.isSelected)
        // at() sets each time on a whole minute, so the starts match only if the fragment also
        // zeroes seconds and milliseconds; two times over 30 days gives 60 events.
        val expected = (0 until 30).flatMap { day -> listOf(11, 15).map { hour -> at(day, hour, 30) } }.toSet()
        awaitEvents(expected.size)
        assertEquals(expected, calendar.eventStarts().toSet())
        // Moves the main looper two seconds on before the row's visibility is read.
        idleFor(2)
        assertEquals(View.GONE, (binding.textView1.parent as View).visibility)

        // While on, a time row is refused with a toast and opens no dialog.
        (binding.textView1.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请关闭提醒后再设置时间", ShadowToast.getTextOfLatestToast())
        assertTrue(popups(activity).isEmpty())

        // Off: all of them go.
        switch.performClick()
        assertFalse(switch.isSelected)
        // Passes only once every event row has been deleted.
        awaitEvents(0)
        idleFor(2)
    }

    /** Taps the row that holds [value], picks [picks] in its dialog and confirms; answers the dialog. */
    private fun choose(activity: Activity, value: View, vararg picks: Pair<Int, String>): BasePopupView {
        (value.parent as View).performClick()
        val popup = popups(activity).single()
        picks.forEach { (picker, item) -> popup.findViewById<TextPickerView>(picker).setSelectedItem(item) }
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popups(activity).isEmpty())
        return popup
    }

    /**
     * Only direct children of the decor view are checked; deeper views are not searched.
     */
    private fun popups(activity: Activity): List<BasePopupView> {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>()
    }

    /** Today plus [day] days at [hour]:[minute], local time. */
    private fun at(day: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        // add rolls over month and year ends, for example day 29 from the 15th of a 30-day month
        // lands on the 14th of the next.
        add(Calendar.DAY_OF_MONTH, day)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The events are written on a background thread: wait until there are [count] and no change follows. */
    private fun awaitEvents(count: Int) {
        // Polls every 20 ms for up to 20 seconds, then waits 200 ms more so late writes show; the
        // final assert fails if the count never arrived or moved afterwards.
        val deadline = System.currentTimeMillis() + 20_000
        while (calendar.eventStarts().size != count && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        assertEquals(count, calendar.eventStarts().size)
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

/** The system calendar's provider, as three in-memory tables with its columns. */
class FakeCalendarProvider : ContentProvider() {
    /**
     * Set only in onCreate, which the create call in setUp runs; eventStarts before that would
     * throw.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens a database in memory, so each provider starts empty and nothing
        // outlives it.
        db = SQLiteDatabase.create(null)
        val id = "_id INTEGER PRIMARY KEY AUTOINCREMENT"
        // Columns other than _id carry no declared type, which SQLite accepts.
        db.execSQL("CREATE TABLE calendars ($id, account_name, account_type, name, calendar_displayName, ownerAccount, calendar_access_level, calendar_timezone, visible, sync_events)")
        db.execSQL("CREATE TABLE events ($id, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)")
        db.execSQL("CREATE TABLE reminders ($id, event_id, minutes, method)")
        return true
    }

    /**
     * Reads every dtstart in table order; use closes the cursor, and the sequence ends at the
     * first moveToNext that returns false.
     */
    fun eventStarts(): List<Long> = db.rawQuery("SELECT dtstart FROM events", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
    }

    /**
     * The first path segment names the table, so Events.CONTENT_URI maps to events and
     * Reminders.CONTENT_URI to reminders.
     */
    private fun table(uri: Uri) = uri.pathSegments[0]

    /**
     * A URI with an id segment, such as events/5, is narrowed to that row and the caller's
     * selection is dropped; otherwise the selection passes through unchanged.
     */
    private fun where(uri: Uri, selection: String?): String? =
        if (uri.pathSegments.size > 1) "_id = ${ContentUris.parseId(uri)}" else selection

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(table(uri), null, values))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete(table(uri), where(uri, selection), selectionArgs)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update(table(uri), values, where(uri, selection), selectionArgs)

    override fun getType(uri: Uri): String? = null
}
