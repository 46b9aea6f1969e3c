/*
 * Static helpers for parsing, formatting and converting dates, and for building "time ago" labels.
 * Most string inputs go through parseDate, which returns null for null or unparsable text, and
 * callers pass that null on instead of throwing. Server timestamps in "yyyy-MM-dd'T'HH:mm:ss" are
 * treated as UTC. utcToLocalString rewrites them as local wall-clock text, and parseDate reads
 * that text back in the default zone, which yields the UTC instant. timeAgo then gives that
 * instant to RelativeTime, and getRelativeTime gives it to DateUtils. Each call builds its own
 * formatters, so no formatter state is shared between calls.
 */
package app.util2;

import android.content.Context;
import android.text.format.DateUtils;

import com.prinelio.app.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateHelper {

    /**
     * Shifts an instant by the default zone's offset by writing it as local wall-clock text and
     * reading that text back as UTC. With a default zone of UTC+2, 12:00 UTC prints as 14:00 and
     * comes back as 14:00 UTC, two hours later. The seconds-only pattern drops milliseconds, and a
     * failed parse returns null.
     */
    public static Date localToUtc(Date date) {

        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat localFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        localFormatter.setTimeZone(TimeZone.getDefault());

        Date dateConverted = null;
        try {
            dateConverted = formatter.parse(localFormatter.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateConverted;
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default zone and locale.
     */
    public static String formatDate(Long date, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date netDate = (new Date(date));
        return dateFormat.format(netDate);
    }

    /**
     * Rewrites a UTC timestamp as the same pattern in the default zone, using one formatter whose
     * zone is switched between the parse and the format. Text that does not parse gives null.
     */
    private static String utcToLocalString(String input) {
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date;
        try {
            date = utcFormat.parse(input);
        }
        catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        // The zone changes only after parsing, so the input is read as UTC and written as local
        // time.
        utcFormat.setTimeZone(TimeZone.getDefault());

        return utcFormat.format(date);
    }

    /**
     * Reads the text in the default zone and locale. Both null input and unparsable text give
     * null.
     */
    public static Date parseDate(String date, String template) {
        if (date == null) return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(template, Locale.getDefault());
        Date netDate;
        try {
            netDate = dateFormat.parse(date);
        } catch (ParseException e) {
            netDate = null;
            e.printStackTrace();
        }
        return netDate;
    }

    public static String reformatDate(String value, String template, String newTemplate) {
        return reformatDateWithLocale(value, template, newTemplate, Locale.getDefault());
    }

    /**
     * The locale affects only the output, because parseDate always reads with the default locale.
     * Input that is null or does not match template gives null.
     */
    public static String reformatDateWithLocale(String date, String template, String newTemplate, Locale locale) {
        Date netDate = parseDate(date, template);
        if (netDate == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(newTemplate, locale);
        return dateFormat.format(netDate);
    }

    /**
     * Returns a localized label such as "N hours ago" for a UTC server timestamp, or null for null
     * or unparsable input.
     */
    public static CharSequence timeAgo(Context context, String date) {
        if (date == null) {
            return null;
        }

        String correctFormat = "yyyy-MM-dd'T'HH:mm:ss";
        Date netDate = parseDate(utcToLocalString(date), correctFormat);
        if (netDate == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        long timeStamp = netDate.getTime();
        // A timestamp later than now gives a negative difference, which RelativeTime shows as the
        // just-now label.
        return (RelativeTime.formatTimeAgo(context, now - timeStamp));
    }

    public static String formatNow(String template) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(template, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    static class RelativeTime {
        /**
         * Ordered from largest to smallest, with a month counted as 30 days and a year as 365.
         * Each index must match the plural resource at the same index in formatTimeAgo.
         */
        static final List<Long> thresholds = Arrays.asList(
                TimeUnit.DAYS.toMillis(365),
                TimeUnit.DAYS.toMillis(30),
                TimeUnit.DAYS.toMillis(1),
                TimeUnit.HOURS.toMillis(1),
                TimeUnit.MINUTES.toMillis(1),
                TimeUnit.SECONDS.toMillis(1));

        static String formatTimeAgo(Context context, long diffInMilliseconds) {
            List<Integer> resIds = Arrays.asList(
                    R.plurals.label_d_years_ago, R.plurals.label_d_months_ago,
                    R.plurals.label_d_days_ago, R.plurals.label_d_hours_ago,
                    R.plurals.label_d_minutes_ago, R.plurals.label_d_seconds_ago);

            long roundedUnits = -1;
            int index = -1;
            // Integer division truncates, so the first unit with a quotient of at least one wins.
            // For 5,400,000 ms (90 minutes), the year, month and day quotients are 0 and the hour
            // quotient is 1, which gives the one-hour label.
            for (int i = 0; i < thresholds.size(); i++) {
                long threshold = thresholds.get(i);
                if (diffInMilliseconds / threshold > 0) {
                    roundedUnits = diffInMilliseconds / threshold;
                    index = i;
                    break;
                }
            }
            // A difference under one second, zero or negative leaves roundedUnits at -1 and
            // selects the just-now string.
            if (roundedUnits > 0) {
                return context.getResources().getQuantityString(resIds.get(index), (int) roundedUnits, (int) roundedUnits);
            } else {
                return context.getString(R.string.label_just_now);
            }
        }
    }

    /**
     * Parses the UTC timestamp the same way as timeAgo, then lets DateUtils build the text against
     * the current time with a minimum resolution of zero.
     */
    public static CharSequence getRelativeTime(String date) {
        String correctFormat = "yyyy-MM-dd'T'HH:mm:ss";
        Date netDate = parseDate(utcToLocalString(date), correctFormat);
        if (netDate == null) {
            return null;
        }
        long time = netDate.getTime();

        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0L, 16384);
    }

    public static Date addMinutes(int minutes, Date beforeTime) {
        final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs

        long curTimeInMs = beforeTime.getTime();
        // The product is computed in long because the constant is long, so large minute counts do
        // not overflow int. For example, 90 minutes adds 5,400,000 ms, and a negative count moves
        // the date back.
        Date afterAddingMins = new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
        return afterAddingMins;
    }

    /**
     * These conversions truncate toward zero, so 1,999 ms gives 1 second and 59,999 ms gives 0
     * minutes.
     */
    public static Long millisToSeconds(Long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public static Long millisToMinutes(Long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static Long millisToHours(Long millis) {
        return TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static Long millisToDays(Long millis) {
        return TimeUnit.MILLISECONDS.toDays(millis);
    }

    /**
     * Reads a server timestamp in the default zone. When convertToUTC is set, the date passes
     * through localToUtc, which moves it by the zone offset, before it is written with format in
     * the default locale.
     */
    public static String formatServerDate(String date, String format, boolean convertToUTC) {
        String inputFormat = "yyyy-MM-dd'T'HH:mm:ss";
        Date newDate = parseDate(date, inputFormat);
        if (newDate == null) {
            return null;
        }
        if (convertToUTC)
            newDate = localToUtc(newDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(newDate);
    }

    /**
     * Parses a month/day/year string as midnight in the default zone. The trailing Z in the output
     * pattern is literal text, so the written digits are that zone's wall-clock time. Null or
     * unparsable input gives null.
     */
    public static String convertUsDateToIso(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);
        Date netDate;
        try {
            netDate = dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
        String outputFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
        return (outputFormatter.format(netDate));
    }

    /**
     * Both strings use the pattern with milliseconds and a literal Z, read in the default zone. An
     * empty or unparsable value gives 0. The result is truncated to whole days, so 36 hours gives
     * 1, and a date2 earlier than date1 gives a negative count.
     */
    public static Long daysBetween(String date1, String date2) {
        if (date1.isEmpty() || date2.isEmpty()) {
            return 0L;
        }
        String inputFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        Date startDate = parseDate(date1, inputFormat);
        Date endDate = parseDate(date2, inputFormat);
        if (startDate == null || endDate == null) {
            return 0L;
        }
        long diff = endDate.getTime() - startDate.getTime();
        return (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
    }
}
