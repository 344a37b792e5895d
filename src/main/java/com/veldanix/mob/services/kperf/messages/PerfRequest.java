/*
 * Builds the request form of the perf message, adding a response flag and a filler buffer to the
 * shared header. One constructor stamps sentTime at creation. The other rebuilds every field from
 * a received JSON element using the same tag names. toByte then trims the filler so that the
 * serialised JSON has the same length as the buffer string.
 */
package com.veldanix.mob.services.kperf.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.utils.JsonHelper;

import java.util.regex.Pattern;

public class PerfRequest extends PerfPackage {

    private static final String BUFFER_TAG = "Buffer";
    private static final String RESPONSESIRED_TAG = "responseDesired";

    @Expose
    @SerializedName(value = RESPONSESIRED_TAG)
    private boolean responseDesired;
    @Expose
    @SerializedName(value = BUFFER_TAG)
    private String buffer;

    /**
     * constructor to set the values to a object
     */
    public PerfRequest(int seqNr, boolean responseDesired, long started, String buffer) {
        this.ptype = PerfPackage.PERFTYPE_TYPE_REQUEST;
        this.responseDesired = responseDesired;
        this.seqNr = seqNr;
        this.started = started;
        // Wall-clock milliseconds since the epoch, taken when the object is constructed.
        this.sentTime = System.currentTimeMillis();
        this.buffer = buffer;
    }

    public PerfRequest(JsonElement json) throws RrProtocolException, RrSyntaxException {
        this.ptype = JsonHelper.getString(json, PERFTYPE_TAG);
        this.responseDesired = JsonHelper.getBoolean(json, RESPONSESIRED_TAG);
        this.seqNr = JsonHelper.getInt(json, SEQNR_TAG);
        this.started = JsonHelper.getLong(json, STARTTIME_TAG);
        this.sentTime = JsonHelper.getLong(json, SENT_TAG);
        this.buffer = JsonHelper.getString(json, BUFFER_TAG);
    }

    /**
     * return the value of {@link #buffer}
     *
     * @return a String which represents the buffer
     */
    public String getBuffer() {
        return buffer;
    }


    /**
     * return the value of {@link #responseDesired}
     *
     * @return a boolean value that says a response is desired or not
     */
    public boolean isResponseDesired() {
        return responseDesired;
    }


    /**
     * convert this request into the bytes of its json String, shortening the buffer so the
     * whole json has the length of the buffer
     *
     * @return a byte array of the json String
     */
    @Override
    public byte[] toByte() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();

        String content = gson.toJson(this, this.getClass());

        // Example: a 1000-character buffer inside 1120 characters of JSON gives paddLength 120. A
        // run of 120 filler characters is then removed, leaving 1000 characters of JSON.
        int paddLength = content.length() - buffer.length();
        if (paddLength > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < paddLength; i++) {
                // The buffer's first character is the filler, so the buffer must not be empty, or
                // charAt(0) throws.
                sb.append(this.buffer.charAt(0));
            }
            // Only the first run of that length is removed. It lies inside the Buffer value when
            // the filler character does not occur earlier in the JSON.
            content = content.replaceFirst(Pattern.quote(sb.toString()), "");
        }

        return content.getBytes();
    }
}
