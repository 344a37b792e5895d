/*
 * Requests the stored log data of one numbered bucket from one source and checks that the reply
 * matches the request. The client constructor wraps source and number in a BucketGetSpec. The JSON
 * constructor parses that spec with Gson, turns parse failures into RrSyntaxException and then
 * verifies it. On the server, process hands the spec to the logging listener, and the listener's
 * result becomes the response. On the client, setResponse cross-checks the returned bucket against
 * the spec before deployResponse passes the result and data to the client listener.
 */
package com.veldanix.mob.services.logging.messages;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.services.logging.LoggingClientListener;
import com.veldanix.mob.services.logging.LoggingServerListener;
import com.veldanix.mob.services.logging.params.BucketGetSpec;
import com.veldanix.mob.utils.JsonHelper;

public class GetBucketDataRequest extends ServiceRequest
{
    private static final String REQUESTTYPE = "GetBucketData";

    @Expose
    @SerializedName(REQUESTTYPE)
    private BucketGetSpec bucketGetSpec;

    private GetBucketDataRequest()
    {
        super(GetBucketDataResponse.class);
    }

    /**
     * Only a null sourceType is rejected here; the source value and number are not verified in
     * this constructor, unlike the JSON constructor, which calls verify.
     */
    public GetBucketDataRequest(String sourceType, int number)
    {
        this();
        if (sourceType == null)
            throw new IllegalArgumentException("bad request, sourceType is null");
        bucketGetSpec = new BucketGetSpec(sourceType, number);
    }

    public GetBucketDataRequest(JsonElement request) throws RrProtocolException, RrSyntaxException
    {
        this();
        try
        {
            // getJsonElement fetches the value under the GetBucketData key, and Gson maps its
            // Source and Number members into the spec.
            bucketGetSpec = new Gson().fromJson(JsonHelper.getJsonElement(request, REQUESTTYPE),
                                                BucketGetSpec.class);
        }
        catch (JsonParseException | IllegalStateException | UnsupportedOperationException
               | NumberFormatException e)
        {
            throw new RrSyntaxException(e.getMessage());
        }
        // A null spec cannot be verified, so it is rejected here as a protocol data error before
        // verify is reached.
        if (bucketGetSpec == null)
            throw new MobProtocolData("get bucket data request received empty bucket spec object");
        bucketGetSpec.verify();
    }

    @Override
    public void deployResponse(RRListener listener)
    {
        LoggingClientListener cliL = (LoggingClientListener) listener;
        cliL.onGetBucketDataResult(response.result(),
                                   ((GetBucketDataResponse) response).bucketData);
    }


    @Override
    public void process(RRListener listener)
    {
        LoggingServerListener serL = (LoggingServerListener) listener;
        response = serL.onGetBucketData(bucketGetSpec);
    }

    @Override
    public Response responseFactory(Result result)
    {
        return new GetBucketDataResponse(result);
    }

    @Override
    public void setResponse(Response response)
    {
        // The base class stores the response first, so the checks below read it through
        // this.response.
        super.setResponse(response);
        GetBucketDataResponse resp = (GetBucketDataResponse) this.response;
        // Only a successful reply is cross-checked; error replies keep their own code and message.
        if (resp.result().getResponseCode() == RrResponseCodes.SUCCESS)
        {
            // For example, a request for CCU bucket 3 answered with EXT bucket 3 turns the result
            // into RESPONSE_PROTOCOL with the source mismatch text.
            if (!resp.bucketData.sourceType().equals(bucketGetSpec.sourceType()))
            {
                this.response.result().set(MobResponseCodes.RESPONSE_PROTOCOL,
                                 "bucket source type in response doesnt match to bucket source type in request");
            }
            // Integer values are compared with equals, not by reference. If both source and number
            // differ, this second set replaces the first message, so the number mismatch text is
            // the one left.
            if (!resp.bucketData.number().equals(bucketGetSpec.number()))
            {
                this.response.result().set(MobResponseCodes.RESPONSE_PROTOCOL,
                                           "bucket number in response doesnt match to bucket number in request");
            }
        }
    }

}
