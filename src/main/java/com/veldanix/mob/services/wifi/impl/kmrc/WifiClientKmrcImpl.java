/*
 * Wifi service client over the KMRC request/response framework. Each public call builds a request
 * message and queues it with pushRequest. The overloads that take a response string also attach
 * that string with setPoisonResponse before queuing. parseResponse turns incoming bytes back into
 * a typed response: it defers to MobClient for common messages first, then tries the wifi ones.
 * The listener is handed to MobClient and is also kept here.
 */
package com.veldanix.mob.services.wifi.impl.kmrc;

import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobClient;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.exceptions.MobResponseProtocol;
import com.veldanix.mob.exceptions.MobUnknownResponse;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.wifi.WifiClient;
import com.veldanix.mob.services.wifi.WifiClientListener;
import com.veldanix.mob.services.wifi.WifiResponseCodes;
import com.veldanix.mob.services.wifi.messages.GetCcuIdRequest;
import com.veldanix.mob.services.wifi.messages.GetCcuIdResponse;
import com.veldanix.mob.services.wifi.messages.RestartWifiModuleRequest;
import com.veldanix.mob.services.wifi.messages.RestartWifiModuleResponse;
import com.veldanix.mob.services.wifi.messages.SetAppliPwRequest;
import com.veldanix.mob.services.wifi.messages.SetAppliPwResponse;
import com.veldanix.mob.services.wifi.messages.SetWifiCredentialsRequest;
import com.veldanix.mob.services.wifi.messages.SetWifiCredentialsResponse;

import org.jetbrains.annotations.NotNull;

public class WifiClientKmrcImpl extends MobClient implements WifiClient
{
    /**
     * Same object that is passed to the super constructor, kept here with its wifi-specific type.
     */
    private final WifiClientListener wifiClientListener;

    public void getCcuId()
    {
        pushRequest(new GetCcuIdRequest(true));
    }

    public void restartWifiModule()
    {
        pushRequest(new RestartWifiModuleRequest(true));
    }

    public void setApplicationPassword(@NotNull String applicationPassword)
    {
        pushRequest(new SetAppliPwRequest(applicationPassword));
    }

    public void setWiFiCredentials(@NotNull String passphrase,@NotNull String ssid)
    {
        pushRequest(new SetWifiCredentialsRequest(passphrase, ssid));
    }

    /**
     * Works like getCcuId(), but the request carries the given string through setPoisonResponse.
     * The three overloads below follow the same pattern for their own request types.
     */
    public void getCcuId(@NotNull String response)
    {
        Request rr = new GetCcuIdRequest(true);
        rr.setPoisonResponse(response);
        pushRequest(rr);
    }

    public void restartWifiModule(@NotNull String response)
    {
        Request rr = new RestartWifiModuleRequest(true);
        rr.setPoisonResponse(response);
        pushRequest(rr);
    }

    public void setApplicationPassword(@NotNull String applicationPassword,@NotNull String response)
    {
        Request rr = new SetAppliPwRequest(applicationPassword);
        rr.setPoisonResponse(response);
        pushRequest(rr);
    }

    public void setWiFiCredentials(@NotNull String passphrase,@NotNull String ssid,@NotNull String response)
    {
        Request rr = new SetWifiCredentialsRequest(passphrase, ssid);
        rr.setPoisonResponse(response);
        pushRequest(rr);
    }

    public WifiClientKmrcImpl(WifiClientListener listener)
    {
        super(listener);
        this.wifiClientListener = listener;
        // Automatic reconnect starts switched off; the shell's reconnect command reads and sets
        // this mode.
        setShallReconnect(false);
    }

    /**
     * Returns the first type that accepts the message: common responses from MobClient, then the
     * four wifi responses in fixed order, then a generic ServiceResponse whose codes come from
     * WifiResponseCodes. A message that none of them accepts raises MobUnknownResponse with the
     * stringed text.
     */
    public Response parseResponse(byte[] responseData) throws RrSyntaxException,RrProtocolException
    {
        try
        {
            try
            {
                // MobUnknownResponse here only means the message is not a common one, so it is
                // swallowed and the wifi types are tried on responseJsonElement.
                return super.parseResponse(responseData);
            }
            catch (MobUnknownResponse e)
            {
            }
            // not a common response: try the wifi service responses one after another
            try
            {
                // Each constructor throws MobKeyDoesNotExist when its key is absent, which moves
                // on to the next type. If two types could match, the earlier one in this order
                // wins.
                return new GetCcuIdResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist e)
            {
            }
            try
            {
                return new RestartWifiModuleResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist e)
            {
            }
            try
            {
                return new SetAppliPwResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist e)
            {
            }
            try
            {
                return new SetWifiCredentialsResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist e)
            {
            }
        }
        catch (MobProtocolArg|MobProtocolData e)
        {
            // Malformed arguments or data in a matching message end the parse here, so the
            // ServiceResponse fallback is never tried for them.
            throw new MobResponseProtocol(e.getMessage());
        }

        try
        {
            // Fallback for error replies; an RrProtocolException from it leaves only the
            // unknown-response throw below.
            return new ServiceResponse(responseJsonElement, "Error", WifiResponseCodes.class);
        } catch (RrProtocolException e)
        {
        }

        throw new MobUnknownResponse("unknown response message received "+stringed);
    }
}
