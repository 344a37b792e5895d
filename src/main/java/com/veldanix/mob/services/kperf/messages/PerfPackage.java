/*
 * Holds the header fields shared by the perf messages and serialises them to JSON with Gson. Only
 * fields marked @Expose are written, under their @SerializedName tags, so the static constants
 * never appear in the output. toByte serialises by the runtime class, so a subclass's exposed
 * fields are included unless the subclass overrides toByte, as PerfRequest does.
 */
package com.veldanix.mob.services.kperf.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * this package will be exchanged between Remote control unit and the controller.
 *
 * The json will look like this.
 * NOTE: json content will be padded to the size of buffer!
 *
 *   {
 *     "PerfType": "PerfRequest",
 *     "SeqNr": 1,
 *     "StartTime": 1649087042156,
 *     "SentTime": 1649087047259,
 *     "Buffer": ""
 *    }
 *
 *
 * or with a response that is not Empty
 *
 *   {
 *     "PerfType": "PerfResponse",
 *     "SeqNr": 1,
 *     "StartTime": 1649087239664,
 *     "SentTime": 1649087544153
 *   }
 */
public class PerfPackage {

    /**
     * Set by subclasses; for example, PerfRequest writes PERFTYPE_TYPE_REQUEST here or copies the
     * value from received JSON.
     */
    @Expose
    @SerializedName(value = PERFTYPE_TAG)
    public String ptype;
    @Expose
    @SerializedName(value = SENT_TAG)
    public long sentTime;

    @Expose
    @SerializedName(value = SEQNR_TAG)
    public int seqNr;
    /**
     * Written under the StartTime key even though the field is named started.
     */
    @Expose
    @SerializedName(value = STARTTIME_TAG)
    public long started;

    static final String PERFTYPE_TYPE_RESPONSE = "PerfResponse";
    static final String PERFTYPE_TYPE_REQUEST = "PerfRequest";

    /**
     * These tags are both the output keys and the keys that PerfRequest's JSON constructor reads
     * back.
     */
    static final String PERFTYPE_TAG = "PerfType";
    static final String SEQNR_TAG = "SeqNr";
    static final String BUFSIZE_TAG = "Size";
    static final String SENT_TAG = "SentTime";
    static final String STARTTIME_TAG = "StartTime";

    /**
     * return the value of {@link #ptype}
     *
     * @return the perf type String
     */
    public String getPtype() {
        return ptype;
    }


    /**
     * return the value of {@link #sentTime}
     *
     * @return a long which represents the time
     */
    public long getSentTime() {
        return sentTime;
    }


    /**
     * return the value of {@link #seqNr}
     *
     * @return the sequence number as int
     */
    public int getSeqNr() {
        return seqNr;
    }


    /**
     * return the value of {@link #started}
     *
     * @return a long value which represents the started time
     */
    public long getStarted() {
        return started;
    }


    /**
     * convert this package into the bytes of its json String
     *
     * @return a byte array
     */
    public byte[] toByte() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        String content = gson.toJson(this, this.getClass());
        // getBytes uses the platform default charset, so the byte count equals the character count
        // only when every character encodes to one byte.
        return content.getBytes();
    }
}
