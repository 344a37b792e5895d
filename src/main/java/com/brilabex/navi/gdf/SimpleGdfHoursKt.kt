/*
 * Parses a GDF opening-hours string and checks whether it is open at the time given by a calendar
 * factory. parseSimpleGdfHours first handles the fixed nonstop strings. Otherwise parseInterval
 * splits the text by its top-level brackets and recurses into each one. evaluateBracket turns each
 * leaf into an Hours or Days interval. parseWeekdayHours groups these into WeekdayHours.
 * getFullCalendarIntervals expands the groups into calendar pairs that alternate open and closed,
 * and the current time is found among those pairs. Any parse failure gives null.
 */
@file:JvmName("SimpleGdfHoursKt")

package com.brilabex.navi.gdf

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

private const val BRACKET_END = ']'

private const val BRACKET_START = '['

private const val SIGN_INTERSECTION = '*'

private const val SIGN_UNION = '+'

/**
 * Matches "(hHmM){hHmM}", a start hour and minute followed by a duration in hours and minutes;
 * "(h8m30){h9m0}" gives the groups 8, 30, 9 and 0.
 */
private val HOURS_INTERVAL_REGEX = "\\(h(\\d+)m(\\d+)\\)\\{h(\\d+)m(\\d+)\\}".toRegex()

/**
 * Matches "(tD){dN}", a start weekday D followed by a length of N days.
 */
private val DAYS_INTERVAL_REGEX = "\\(t(\\d+)\\)\\{d(\\d+)\\}".toRegex()

/**
 * Evaluate single interval inside non-nested brackets (0 nesting level)
 *
 * @param bracketData bracket containing content to be evaluated
 * @return [TimeInterval] subclass instance depending on bracket content
 */
private fun evaluateBracket(bracketData: BracketData): TimeInterval =
    when (bracketData.sign) {
        SIGN_UNION -> {
            // matchEntire needs the whole content to match, and group 0 (the full match) is
            // skipped.
            val (_, h1, m1, h2, m2) = HOURS_INTERVAL_REGEX.matchEntire(bracketData.content)?.groupValues
                ?: throw IllegalArgumentException("Cannot parse \"${bracketData.content}\" as hours interval.")
            val fromHour = h1.toIntOrNull() ?: throw IllegalArgumentException("Cannot parse \"$h1\" as starting hour.")
            if (fromHour !in 0..23) throw IllegalArgumentException("Invalid start hour \"$fromHour\".")
            val fromMinute = m1.toIntOrNull() ?: throw IllegalArgumentException("Cannot parse \"$m1\" as starting minute.")
            if (fromMinute !in 0..59) throw IllegalArgumentException("Invalid start minute \"$fromMinute\".")
            val durationHours = h2.toIntOrNull() ?: throw IllegalArgumentException("Cannot parse \"$h2\" as starting duration hours.")
            val durationMinutes = m2.toIntOrNull() ?: throw IllegalArgumentException("Cannot parse \"$m2\" as duration minutes.")
            // The duration is checked only as a total, so "{h0m90}" is accepted as 90 minutes and
            // "{h9m30}" gives 570.
            val durationTotalMins = durationHours * 60 + durationMinutes
            if (durationTotalMins <= 0) {
                throw IllegalArgumentException("No hours duration.")
            }
            // At most 1440 minutes is allowed, so a duration of exactly 24 hours still passes.
            if (abs(durationTotalMins) > TimeUnit.HOURS.toMinutes(24L)) {
                throw IllegalArgumentException("Hours duration too long. (24 hours max.)")
            }
            TimeInterval.Hours(fromHour, fromMinute, durationTotalMins)
        }
        // A '*' before the bracket marks a days interval instead of an hours interval.
        SIGN_INTERSECTION -> {
            val (_, weekday, duration) = DAYS_INTERVAL_REGEX.matchEntire(bracketData.content)?.groupValues
                ?: throw IllegalArgumentException("Cannot parse \"${bracketData.content}\" as days interval.")
            val start = weekday.toIntOrNull() ?: throw IllegalArgumentException("Cannot parse \"$weekday\" as starting day.")
            if (start !in 1..7) throw IllegalArgumentException("Invalid start week day \"$start\".")
            val days = duration.toIntOrNull() ?: throw IllegalArgumentException("Cannot parse \"$duration\" as duration days.")
            if (days <= 0) {
                throw IllegalArgumentException("No days duration.")
            }
            // A span may cover at most a whole week.
            if (days > 7) {
                throw IllegalArgumentException("Days duration too long. (7 days max.)")
            }
            TimeInterval.Days(start, days)
        }
        else -> throw IllegalArgumentException("Unknown bracket sign \"${bracketData.sign}\".")
    }

/**
 * Returns list of calendar time intervals (start to end) generated from this raw weekday hours list.
 * Each week day in the list is expanded to absolute calendar time depending on current local time.
 *
 * @param getCalendar calendar factory for generating calendars from right time zone
 * @return list of intervals as pairs of calendars for interval start/stop time (i.e. mon 10:00 - mon 19:00)
 */
private fun List<WeekdayHours>.getFullCalendarIntervals(getCalendar: () -> Calendar): List<Pair<Calendar, Calendar?>> =
    mutableListOf<Pair<Calendar, Calendar?>>().also { list ->
        var lastStop: Calendar? = null
        // The list alternates an open pair (start to stop) with the closed gap before it (previous
        // stop to this start), so open pairs always sit at even indexes.
        forEach { weekdayHours ->
            val dayToAccessor = weekdayHours.daysInterval
            // Handles spans that wrap past the end of the week: from 6 to 2 becomes the range
            // 6..9.
            val dayToIndex =
                if (dayToAccessor.weekdayTo < dayToAccessor.weekdayFrom) dayToAccessor.weekdayTo + 7 else dayToAccessor.weekdayTo
            for (dayFromIndex in dayToAccessor.weekdayFrom..dayToIndex) {
                // The weekday expression maps indexes above 7 back into 1..7: 8 gives 0+1=1, 9
                // gives 1+1=2, and 7 stays 7. Other date fields come from getCalendar().
                weekdayHours.hoursIntervals.forEach { hoursAccessor ->
                    val start = getCalendar().apply {
                        set(Calendar.DAY_OF_WEEK, dayFromIndex % 8 + dayFromIndex / 8)
                        set(Calendar.HOUR_OF_DAY, hoursAccessor.hourFrom)
                        set(Calendar.MINUTE, hoursAccessor.minuteFrom)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // Cloning keeps stop separate from start. Adding the duration can roll past
                    // midnight, so 22:00 plus 180 minutes becomes 01:00 the next day.
                    val stop = start.clone() as Calendar
                    stop.add(Calendar.MINUTE, hoursAccessor.minutesDuration)
                    lastStop?.let {
                        // A start that lands before the previous stop is moved forward a week,
                        // together with its stop, so the pairs stay in ascending order.
                        if (start.before(lastStop)) {
                            start.add(Calendar.DAY_OF_MONTH, 7)
                            stop.add(Calendar.DAY_OF_MONTH, 7)
                        }
                        // The gap pair is added before the open pair, which keeps the even/odd
                        // parity.
                        list.add(lastStop!! to start)
                    }
                    list.add(start to stop)
                    lastStop = stop
                }
            }
        }
        // Closes the cycle with a gap from the last stop to the first start, moved a week later
        // when needed. The list is non-empty here because lastStop was set.
        lastStop?.let {
            list.add(
                lastStop!! to (list.first().first.clone() as Calendar).also { calendar ->
                    if (calendar.before(lastStop)) {
                        calendar.add(Calendar.DAY_OF_MONTH, 7)
                    }
                }
            )
        }
    }

/**
 * Only these exact strings count as nonstop; any variation in spacing falls through to normal
 * parsing.
 */
/** The whole day, 00:00 for 24 hours. */
private val HOURS_24_INTERVAL = TimeInterval.Hours(0, 0, TimeUnit.DAYS.toMinutes(1).toInt())

/** Every day of the week, Sunday (1) for 7 days. */
private val DAYS_7_INTERVAL = TimeInterval.Days(1, 7)

private fun String.isNonstop(): Boolean =
    this == "[{h24}]" || this == "[(h0){h24}]" || this == "[(h0){d1}]"

/**
 * Parses GDF opening hours and evaluates them against the time given by [getCalendar].
 */
fun parseSimpleGdfHours(gdfString: String?, getCalendar: () -> Calendar = { Calendar.getInstance() }): SimpleGdfHours? {
    // A null input gives a null result.
    gdfString ?: return null

    val isNonstop = gdfString.isNonstop()
    if (isNonstop) {
        // A nonstop result covers every day for 24 hours and has no change time.
        return SimpleGdfHours(
            isNonstop = true,
            isOpen = true,
            weekDayHours = listOf(WeekdayHours(listOf(HOURS_24_INTERVAL), DAYS_7_INTERVAL)),
            nextChangeTime = null
        )
    }

    // parse time intervals
    val weekdayIntervals = try {
        // Any Throwable from parsing, including the IllegalArgumentExceptions thrown above, makes
        // the whole result null.
        parseWeekdayHours(gdfString)
    } catch (thr: Throwable) {
        return null
    }

    // evaluate current time from parsed intervals
    val fullIntervals = weekdayIntervals.getFullCalendarIntervals(getCalendar)
    // isNonstop is false at this point, so this case is reported as closed with no change time.
    if (fullIntervals.isEmpty()) {
        return SimpleGdfHours(
            isNonstop = isNonstop,
            isOpen = isNonstop,
            weekDayHours = weekdayIntervals,
            nextChangeTime = null
        )
    }

    val currentTime = getCalendar()
    // The pairs begin in the calendar week of getCalendar(), but the closing gap reaches into the
    // next week. A time before the first start is therefore moved forward 7 days so it can fall
    // inside that gap.
    val currentBeforeFirst = currentTime.before(fullIntervals.first().first)
    if (currentBeforeFirst) {
        // just move interval to current week as it always starts in the past
        currentTime.add(Calendar.DAY_OF_MONTH, 7)
    }

    // The start is inclusive and the end is exclusive.
    val currentInterval = fullIntervals.find {
        (currentTime.after(it.first) || currentTime == it.first) && currentTime.before(it.second)
    }
    // If no pair matches, indexOf returns -1, and -1 % 2 is -1, so the result is closed.
    val isOpen =
        isNonstop || fullIntervals.indexOf(currentInterval) % 2 == 0

    // nextChangeTime is the end of the current pair: the closing time when open, or the next
    // opening time when closed. That calendar is changed in place and shifted back a week if the
    // current time was moved.
    return SimpleGdfHours(
        isNonstop = isNonstop,
        isOpen = isOpen,
        weekDayHours = weekdayIntervals,
        nextChangeTime = currentInterval?.second?.apply {
            // rollback moved interval
            if (currentBeforeFirst) add(Calendar.DAY_OF_MONTH, -7)
        }
    )
}

/**
 * A lone Hours interval applies to all 7 days, and a lone Days interval applies for 24 hours. A
 * list is handled as described below.
 */
private fun parseWeekdayHours(gdfString: String): List<WeekdayHours> =
    when (val interval = parseInterval(BracketData(gdfString))) {
        is TimeInterval.Hours -> {
            listOf(WeekdayHours(listOf(interval), DAYS_7_INTERVAL))
        }
        is TimeInterval.Days -> {
            listOf(WeekdayHours(listOf(HOURS_24_INTERVAL), interval))
        }
        is TimeInterval.IntervalList -> {
            when {
                // If any child is a leaf, the whole list forms one WeekdayHours. Otherwise every
                // child is a list and becomes its own WeekdayHours, so the cast in that branch
                // always holds.
                interval.intervals.any { it !is TimeInterval.IntervalList } -> {
                    listOf(toWeekdayHours(interval))
                }
                else -> {
                    interval.intervals.map {
                        toWeekdayHours(it as TimeInterval.IntervalList)
                    }
                }
            }
        }
    }

/**
 * Needs at least one Hours interval and exactly one Days interval. A nested list or a second Days
 * interval throws.
 */
private fun toWeekdayHours(intervalList: TimeInterval.IntervalList): WeekdayHours {
    var daysInterval: TimeInterval.Days? = null
    val hoursIntervals = mutableListOf<TimeInterval.Hours>()
    intervalList.intervals.forEach {
        when (it) {
            is TimeInterval.Hours -> hoursIntervals.add(it)
            is TimeInterval.Days -> {
                if (daysInterval != null) throw IllegalArgumentException("More than 1 days interval specified.")
                daysInterval = it
            }
            else -> throw IllegalArgumentException("Expecting only hours and days intervals in nested list.")
        }
    }
    if (hoursIntervals.isEmpty()) throw IllegalArgumentException("No hours interval specified.")
    if (daysInterval == null) throw IllegalArgumentException("No days interval specified.")
    return WeekdayHours(hoursIntervals, daysInterval!!)
}

/**
 * Parses individual intervals one by one in union
 */
private fun parseInterval(bracket: BracketData): TimeInterval =
    mutableListOf<BracketData>()
        .also { list ->
            var nestLevel = 0
            // Only top-level brackets are split out here; inner brackets stay inside the content
            // and are parsed by the recursive call.
            var startIndex = 0
            bracket.content.forEachIndexed { index, char ->
                when (char) {
                    BRACKET_START -> {
                        // Post-increment means the start index is recorded only when entering from
                        // level 0.
                        if (nestLevel++ == 0) {
                            startIndex = index
                        }
                    }
                    BRACKET_END -> {
                        if (--nestLevel == 0) {
                            // The sign is the character just before '[', taken only if it is '+'
                            // or '*', otherwise '+'. For "[(h8m0){h9m0}]*[(t1){d5}]" this gives
                            // '+' and then '*'.
                            list.add(
                                BracketData(
                                    content = bracket.content.substring(startIndex + 1, index),
                                    sign = bracket.content.getOrNull(startIndex - 1)?.takeIf { it == SIGN_UNION || it == SIGN_INTERSECTION } ?: SIGN_UNION
                                )
                            )
                        } else if (nestLevel < 0) {
                            throw IllegalArgumentException("Unexpected end bracket at index $index in ${bracket.content}")
                        }
                    }
                }
            }
            // A positive level at the end means some brackets were never closed.
            if (nestLevel != 0) {
                throw IllegalArgumentException("Missing $nestLevel end brackets in ${bracket.content}")
            }
        }.takeIf { it.isNotEmpty() }
        ?.let {
            // Content with no brackets is treated as a leaf by evaluateBracket, using the
            // bracket's own sign. Otherwise each child is parsed recursively.
            TimeInterval.IntervalList(
                intervals = it.map { nextLevelBracket ->
                    parseInterval(nextLevelBracket)
                }
            ).withoutUselessParents()
        }
        ?: evaluateBracket(bracket)

// propagates children of single child IntervalList
private fun TimeInterval.IntervalList.withoutUselessParents(): TimeInterval {
    // A single child that is a list is unwrapped further, and a single leaf child is returned
    // directly. For example, "[(h8m0){h9m0}]" gives just the Hours interval.
    return if (intervals.size == 1) {
        intervals.first().let {
            it as? TimeInterval.IntervalList ?: return it
        }.withoutUselessParents()
    } else {
        this
    }
}
