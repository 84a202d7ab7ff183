/*
 * Supplies the time values that AuthInterceptor puts in request headers: the device clock in
 * milliseconds and the current zone offset, formatted as a UTC label.
 */
package com.fenririx.android.common.network;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public final class TimeInfo {
    public static final TimeInfo INSTANCE = new TimeInfo();
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private TimeInfo() {}

    public final String getUtcOffset() {
        OffsetDateTime now = OffsetDateTime.now();
        ZoneOffset offset = now.getOffset();
        String offsetId = offset.getId();
        // ZoneOffset reports a zero offset as Z, which becomes UTC+00:00; other offsets keep their
        // id, so +05:30 gives UTC+05:30.
        return "Z".equals(offsetId) ? "UTC+00:00" : "UTC" + offsetId;
    }

    // This method always returns the current time in millis.
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
