/*
 * Static helpers that turn dates, durations, progress fractions, sizes and string resources into
 * display text. All of them use Locale.US so that digits and separators stay the same on every
 * device.
 */
package app.util;

import android.content.Context;

import androidx.annotation.StringRes;

import app.util.DialogHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    static {
        new SimpleDateFormat("d", Locale.US);
    }

    public static String formatDate(long time) {
        // Zero or negative timestamps give an empty string instead of a 1970 date.
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date(time));
    }

    /**
     * formatDuration : 60 分钟
     *
     * @param duration 单位 秒
     */
    public static String formatDuration(long duration) {
        StringBuilder builder = new StringBuilder();
        // Seconds are rounded up to whole minutes. For example, 61 gives ceil(1.0167) = 2, so "2"
        // is passed with "min", and 0 gives 0.
        int len = (int) Math.ceil((double) duration / 60);
        return DialogHelper.appendSuffix(builder, len, "min");
    }

    /**
     * @param percent 百分比 进度
     * @return 1-100%
     */
    public static String formatPercent(float percent) {
        // The fraction is scaled by 100 and truncated, so 0.456 gives 45 and 1.0 gives 100.
        int p = (int) (percent * 100);
        StringBuilder builder = new StringBuilder();
        return DialogHelper.appendSuffix(builder, p, "%");
    }

    /**
     * @param size 单位 kb
     * @return 2.0 kb 字节数  5.0 mb 字节数
     */
    public static String formatSize(float size) {
        String str;
        String suffix;
        StringBuilder builder;
        // Sizes are in KB. Below 1024 the value is truncated, so 512.7 gives 512 with "KB".
        if (size < 1024) {//1024kb
            builder = new StringBuilder();
            return DialogHelper.appendSuffix(builder, (int) size, "KB");

        } else if (size < 1048576) {//1G
            // From 1024 up to 1048576 KB the value is divided by 1024 and rounded half-up to one
            // decimal, so 1536 gives "1.5MB". Larger values are divided by 1048576 and shown with
            // "GB".
            size = BigDecimal.valueOf(size).divide(BigDecimal.valueOf(1024)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            str = "%.1f";
            suffix = "MB";
        } else {
            size = BigDecimal.valueOf(size).divide(BigDecimal.valueOf(1048576)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            str = "%.1f";
            suffix = "GB";
        }
        return String.format(Locale.US, str, size) + suffix;
    }

    public static String formatResource(Context context, @StringRes int resId, Object... formatArgs) {
        if (context == null) {
            return "";
        }
        // The resource text is used as a format pattern, so formatArgs must match its
        // placeholders. A null context gives an empty string.
        String s = context.getString(resId);
        return String.format(Locale.US, s, formatArgs);
    }
}
