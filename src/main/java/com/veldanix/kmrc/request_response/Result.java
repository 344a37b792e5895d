/*
 * Pairs a ResponseCode with an optional reason text. Gson serializes them under the names Error
 * and Error_Detail. @Expose marks both fields as included when Gson is set to honour that
 * annotation. The one-argument constructor leaves the reason null.
 */
package com.veldanix.kmrc.request_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result
{

    private static final String RESPONSEERROR = "Error";                         
    private static final String RESPONSEERRORDETAIL = "Error_Detail";            

    @SerializedName( RESPONSEERROR )
    @Expose
    private ResponseCode responseCode;
    
    @SerializedName( RESPONSEERRORDETAIL )
    @Expose
    private String reason;
    
    public Result( ResponseCode responseCode )
    {
        this.responseCode = responseCode;
    }

    public Result( ResponseCode responseCode, String reason )
    {
        this.responseCode = responseCode;
        this.reason = reason;
    }

    public String getReason()
    {
        return this.reason;
    }
    
    public ResponseCode getResponseCode()
    {
        return this.responseCode;
    }
    
    public void set( ResponseCode responseCode, String reason )
    {
        this.responseCode = responseCode;
        this.reason = reason;
    }

    public void setResponseCode(ResponseCode responseCode)
    {
        this.responseCode = responseCode;
    }

    @Override
    public String toString()
    {
        // With a null reason, the result is the code's text followed by a single trailing space.
        return responseCode.toString() + " " + ( ( reason == null )? "":reason );
    }

}
