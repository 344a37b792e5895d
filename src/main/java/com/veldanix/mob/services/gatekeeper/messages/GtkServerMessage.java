/*
 * Builds a gatekeeper-to-client message envelope with one optional slot per kind of response. Each
 * constructor fills at most one slot, and setServiceStateResponse can only be assigned directly.
 * toString serializes only fields marked with @Expose and uses the custom GetAccessTokenResponse
 * serializer, so token material prints truncated.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GtkServerMessage
{
    @Expose
    @SerializedName(value = "GetAccessTokenResponse")
    @Nullable
    public GetAccessTokenResponse getAccessTokenResponse;
    @Expose
    @SerializedName(value = "OpenWifiAccessPointResponse")
    @Nullable
    public OpenWifiAccessPointResponse openWifiAccessPointResponse;
    @Expose
    @SerializedName(value = "OpenWifiDirectResponse")
    @Nullable
    public OpenWifiDirectResponse openWifiDirectResponse;
    /**
     * No constructor sets this slot, so callers assign it after construction.
     */
    @Expose
    @SerializedName(value = "SetServiceStateResponse")
    @Nullable
    public StatusResponse setServiceStateResponse;

    public GtkServerMessage()
    {
    }

    /**
     * Because the constructors are overloaded, passing a bare null literal is ambiguous to the
     * compiler and needs a cast.
     */
    public GtkServerMessage(@Nullable GetAccessTokenResponse getAccessTokenResponse)
    {
        this.getAccessTokenResponse = getAccessTokenResponse;
    }

    public GtkServerMessage(@Nullable OpenWifiAccessPointResponse openWifiAccessPointResponse)
    {
        this.openWifiAccessPointResponse = openWifiAccessPointResponse;
    }

    public GtkServerMessage(@Nullable OpenWifiDirectResponse openWifiDirectResponse)
    {
        this.openWifiDirectResponse = openWifiDirectResponse;
    }

    @NotNull
    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        // Only the access-token response gets a custom adapter. The other responses are serialized
        // by reflection over their exposed fields.
        builder.registerTypeAdapter(GetAccessTokenResponse.class, GetAccessTokenResponse.serializer);
        Gson gson = builder.create();
        return gson.toJson(this);
    }
}
