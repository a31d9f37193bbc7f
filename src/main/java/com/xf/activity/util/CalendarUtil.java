/*
 * Writes reminders into the system calendar through the calendar content provider.
 * addCalendarEvent first finds a writable calendar, creating a local one under the fixed account
 * values if none exists. It then inserts a ten-minute event and an alert reminder for it.
 * deleteCalendarEvent scans all events and deletes those whose title equals the given one. getD is
 * separate: it spells a non-negative int in Chinese numerals.
 */
package com.xf.activity.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtil {
    /**
     * These name, account and display values describe the calendar that addCalendarAccount
     * creates; the account name and type are also sent as URI parameters on that insert.
     */
    private static String CALENDARS_NAME = "examplecorp";
    private static String CALENDARS_ACCOUNT_NAME = "examplecorp";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.exchange";
    private static String CALENDARS_DISPLAY_NAME = "示例学堂";

    // 检查是否存在日历账户，存在则返回第一个账户的id，否则返回-1
    private static int checkCalendarAccount(Context context) {

        // Any writable calendar on the device counts here, not only the one this class adds.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.android.calendar/calendars"),
                null, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        try {
            if (cursor == null) { // 查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { // 存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // 添加日历账户
    private static long addCalendarAccount(Context context) {
        // The new calendar takes the device's default time zone, unlike events, which are fixed to
        // Asia/Shanghai.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");

        // The calendar provider accepts new calendars only from a sync adapter, so the URI marks
        // the caller as one and names the account the row belongs to.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns the row id parsed from the returned URI, or -1 when the provider gives back
        // null.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    // 检查是否存在日历账户，有就取第一个账户id返回，没有，就新添账户在返回id
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // Queries again instead of using addId, so the result is whichever writable
                // calendar the query lists first, which need not be the one just added.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

/** * 添加日历事件 * @param title 事件标题 * @param description 事件描述 * @param reminderTime  开始时间 */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime) {
        // A null or empty title adds nothing; deleteCalendarEvent finds events again by this same
        // title.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        int calId = checkAndAddCalendarAccount(context); // 获取日历账户id
        if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return;
        } // 添加日历事件
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", calId); //插入账户of calendar
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(reminderTime);//设置开始时间
        // start equals reminderTime; passing it through Calendar does not change the value.
        long start = mCalendar.getTime().getTime();
        // 1000 * 60 * 10 is 600,000 ms, so an event starting at 9:00 ends at 9:10.
        mCalendar.setTimeInMillis(start+1000 * 60 * 10);//设置终止时间，开始时间加10分钟为终止时间

        long end = mCalendar.getTime().getTime();
        event.put("dtstart", start);
        event.put("dtend", end);
        event.put("hasAlarm", 1);//设置有闹钟提醒
        // dtstart and dtend stay UTC milliseconds; the fixed zone is stored with the event
        // whatever the device zone is.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  //时区
        //添加事件
        Uri newEvent = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), event);

        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        } //事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is linked to the event by the id parsed from the inserted event's URI.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // The alert fires 10 minutes before dtstart, e.g. at 8:50 for a 9:00 start.
        values.put(CalendarContract.Reminders.MINUTES, 10); // 提前10分钟有提醒
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
        if (uri == null) { // 添加事件提醒失败直接返回
        }
    }

    // 删除日历事件
    public static void deleteCalendarEvent(Context context, String title) {
        // Reads every event from every calendar with no selection; matching is done by title in
        // the loop below.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.android.calendar/events"),
                null, null, null, null);
        try {
            if (cursor == null) { //事件查询结果为空
                return;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    // Every event with an equal title is deleted, not only the first; a null or
                    // empty title matches nothing.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        // Calendars._ID is the shared _id column name, so this reads the event
                        // row's own id.
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)); // 取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // delete returns the number of rows removed, so this exit runs only on -1;
                        // a result of 0 just moves on to the next row.
                        if (rows == -1) { //事件删除失败
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Spells an integer in Chinese digits with a unit after each non-zero digit, counting from the
     * right. For example, 123 becomes 一百二十三.
     */
    public static String getD(int number) {
        String[] numberArr = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // Indexed by a digit's position from the right, 0 for ones up to 8 for 亿; a ten-digit
        // value would index past the end, so number must stay at most 999,999,999, and a minus
        // sign fails the digit parse below.
        String[] unitArr = {"", "十", "百", "千", "万", "十", "百", "千", "亿"};
        String numberStr = String.valueOf(number);
        StringBuffer sbNumber = new StringBuffer();
        int newLeng = numberStr.length();
        // Set by any zero digit so that a single 零 goes before the next non-zero digit, however
        // many zeros came first; trailing zeros add nothing.
        boolean zero = false;
        for (int i = 0; i < newLeng; i++) {
            int d = Integer.parseInt(String.valueOf(numberStr.charAt(i)));
            int t = newLeng - 1 - i;
            if (d == 0) {
                zero = true;
                // A zero in the 万 place still needs 万 when any digit in positions 4 to 7 is
                // non-zero: 100000 gives 十, then 万 here, so 十万.
                if (t == 4 && Integer.parseInt(numberStr.substring(Math.max(0, newLeng - 8), newLeng - 4)) > 0) {
                    sbNumber.append(unitArr[4]);
                }
            } else {
                if (zero) {
                    sbNumber.append(numberArr[0]);
                }
                zero = false;
                // Drops a leading 一 before a tens unit at the front, so 12 becomes 十二 and 150000
                // becomes 十五万, while 10010 traces to 一万零一十.
                if (!(d == 1 && i == 0 && t % 4 == 1)) {
                    sbNumber.append(numberArr[d]);
                }
                sbNumber.append(unitArr[t]);
            }
        }
        // Only 0 leaves the buffer empty, since its single digit is zero, so it returns 零.
        if (sbNumber.length() == 0) {
            sbNumber.append(numberArr[0]);
        }
        return sbNumber.toString().trim();
    }
}
