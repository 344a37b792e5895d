/*
 * Holds the content of one log bucket as its source type and number plus the raw bytes. The bytes
 * are kept as a Base64 string so they can travel in JSON under EncodedLogData. Checking runs the
 * inherited source and number rules first, then requires the encoded text to be present and
 * non-empty.
 */
package com.veldanix.mob.services.logging.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;

import java.util.Base64;

public class BucketData extends BucketSpec
{
    private static final String ENCODED_TAG = "EncodedLogData";

    @Expose
    @SerializedName(ENCODED_TAG)
    private String encoded;

    public BucketData(String sourceType, Integer number, byte[] data)
    {
        super(sourceType, number);
        // The standard Base64 encoder is used; an empty byte array gives an empty string, which
        // verify later rejects.
        encoded = Base64.getEncoder().encodeToString(data);
    }

    public String getEncoded()
    {
        return encoded;
    }

    @Override
    public void verify() throws RrProtocolException
    {
        super.verify();
        if (encoded == null)
            throw new MobProtocolArg(this.getClass().getSimpleName() + "." + ENCODED_TAG +
                                     " does not exist");
        if (encoded.length() == 0)
            throw new MobProtocolData(this.getClass().getSimpleName() + "." + ENCODED_TAG +
                                      " is empty");
    }
}
