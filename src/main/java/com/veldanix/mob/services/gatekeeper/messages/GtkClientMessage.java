/*
 * Builds a client-to-gatekeeper message envelope with an optional access token, a creation
 * timestamp and optional request slots. Each constructor fills at most one of the access token or
 * the access-token request, and the other slots are public for direct assignment. toString
 * pretty-prints the message through an instance-bound serializer that truncates the access token,
 * and it renders a nested access-token request with the certificate-chain serializer.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.pki.PkiCertificateChain;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;
import com.veldanix.mob.utils.Formatter;

import java.time.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GtkClientMessage implements Cloneable
{
    @Expose
    @SerializedName(value="AccessToken")
    @Nullable
    public String accessToken;
    @Expose
    @SerializedName(value="EpochSecond")
    public long epochSecond = Instant.now().getEpochSecond();
    @Expose
    @SerializedName(value="GetAccessToken")
    @Nullable
    public GetAccessTokenRequest getAccessTokenRequest = null;
    @Expose
    @SerializedName(value="OpenWifiAccessPoint")
    @Nullable
    public EmptyProperty openWifiAccessPointRequest = null;
    @Expose
    @SerializedName(value="OpenWifiDirect")
    @Nullable
    public EmptyProperty openWifiDirectRequest = null;
    @Expose
    @SerializedName(value="SetServiceState")
    @Nullable
    public SetServiceStateRequest setServiceStateRequest = null;

    /**
     * The lambda reads the fields of the instance that created it rather than those of the message
     * argument, so it is registered only in this instance's own toString.
     */
    private final JsonSerializer<GtkClientMessage> prettyPrinter;

    public GtkClientMessage()
    {
        prettyPrinter = (message, typeOfMessage, context) -> {
            JsonObject object = new JsonObject();

            // The access token is omitted entirely when null and truncated otherwise.
            if (accessToken != null)
            {
                object.addProperty("AccessToken", Formatter.truncate(accessToken));
            }

            object.add("EpochSecond", context.serialize(epochSecond));
            object.add("GetAccessToken", context.serialize(getAccessTokenRequest));
            object.add("OpenWifiAccessPoint", context.serialize(openWifiAccessPointRequest));
            object.add("OpenWifiDirect", context.serialize(openWifiDirectRequest));
            object.add("SetServiceState", context.serialize(setServiceStateRequest));

            return object;
        };
    }

    public GtkClientMessage(@Nullable String accessToken)
    {
        // this() must run first because it assigns the final prettyPrinter field.
        this();
        this.accessToken = accessToken;
    }

    public GtkClientMessage(@NotNull GetAccessTokenRequest req)
    {
        this();
        this.getAccessTokenRequest = req;
    }

    @NotNull
    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        builder.registerTypeAdapter(GtkClientMessage.class, prettyPrinter);
        // This registration lets the nested request print its certificate chain in the pretty form
        // instead of through reflection.
        builder.registerTypeAdapter(GetAccessTokenRequest.class, PkiCertificateChain.prettyPrintSerializer);
        Gson gson = builder.create();
        return gson.toJson(this);
    }
}
