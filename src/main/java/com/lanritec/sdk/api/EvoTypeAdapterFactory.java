package com.lanritec.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * When deserializing objects, Gson will use DateTypeAdapter to handle dates in the
 * JSON.  This factory provides a default way to read and write dates in UTC.
 */
public class EvoTypeAdapterFactory implements TypeAdapterFactory {
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The match is exact, so subclasses of Date are not handled here. Returning null lets Gson
        // use its other adapters for every other type.
        if (type.getRawType().equals(Date.class)) {
            return (TypeAdapter<T>) new DateTypeAdapter();
        }
        return null;
    }

    private static class DateTypeAdapter extends TypeAdapter<Date> {
        /**
         * Pattern letter S reads the fraction as a count of milliseconds, so ".5" would parse as 5
         * ms. That is why read pads the fraction to three digits first.
         */
        private static final DateFormat DATE_FORMAT_READ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S", Locale.US);
        /**
         * The +00:00 suffix is literal text. It is correct only because this formatter is set to
         * UTC below. The milliseconds are written with three digits, so 5 ms is ".005".
         */
        private static final DateFormat DATE_FORMAT_WRITE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+00:00'", Locale.US);

        static {
            DATE_FORMAT_READ.setTimeZone(TimeZone.getTimeZone("UTC"));
            DATE_FORMAT_WRITE.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                try {
                    String date = in.nextString();
                    // Normalize shorter dates to exactly three digits of milliseconds
                    if (date.length() < 23) {
                        String milliseconds;
                        if (date.contains(".")) {
                            // Grab the millisecond portion of the date
                            milliseconds = date.substring(20, date.length());
                            // Ensure we send at least 3 digits for the millisecond position
                            for (int i = milliseconds.length(); i < 3; i++) {
                                milliseconds = milliseconds + "0";
                            }
                        } else {
                            milliseconds = "000";
                        }
                        date = date.substring(0, 19) + "." + milliseconds;
                    }
                    // Longer fractions, such as seven digits, are cut to their milliseconds.
                    date = date.replaceFirst("(\\.\\d{3})\\d+", "$1");
                    // SimpleDateFormat is not thread-safe, and both formatters are shared.
                    synchronized (DATE_FORMAT_READ) {
                        return DATE_FORMAT_READ.parse(date);
                    }
                } catch (ParseException e) {
                    // A parse failure is rethrown as Gson's JsonParseException, which aborts
                    // deserialization of the whole body.
                    throw new JsonParseException(e);
                }
            }
        }

        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                synchronized (DATE_FORMAT_WRITE) {
                    out.value(DATE_FORMAT_WRITE.format(value));
                }
            }
        }
    }
}
