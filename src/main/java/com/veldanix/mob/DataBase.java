/*
 * Holds a configuration store made of a catalog of service endpoints keyed by ServiceType,
 * parameter objects for WiFi, base, user settings and logging, and a VIN with its lookup mode.
 * setFactoryresetState rebuilds the catalog for one CcuIdentifier and resets each parameter
 * object, so it has to run before services is read. Only fields marked @Expose are written when
 * toString builds its Gson with unannotated fields excluded.
 */
package com.veldanix.mob;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.mob.services.base.params.BaseParams;
import com.veldanix.mob.services.logging.params.LogDb;
import com.veldanix.mob.services.ust.params.UstParams;
import com.veldanix.mob.services.wifi.params.WifiParams;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DataBase {

    /**
     * Section labels that toString prints before each part of its output.
     */
    private static final String WIFICONFIG_TAG = "WiFi";
    private static final String BASE_TAG = "Base";
    private static final String UST_TAG = "UST";
    private static final String LOGGING_TAG = "Logging";
    private static final String VIN_TAG = "VIN";
    private static final String VIN_LOOKUP_MODE_TAG = "VIN Lookup Mode";

    /**
     * No initializer, so it stays null until setFactoryresetState fills it.
     */
    @Expose
    Map<ServiceType, Service> services;

    @Expose
    WifiParams wifi = new WifiParams();

    @Expose
    BaseParams base = new BaseParams();

    @Expose
    private UstParams ust = new UstParams();

    @Expose
    LogDb logging = new LogDb();

    @NotNull
    @Expose
    private String vin = DEFAULT_VIN;

    @NotNull
    @Expose
    private VinLookupMode vinLookupMode = VinLookupMode.V_NATIVE;

    /**
     * Static, so it is set before the instance initializer of vin reads it, even though it is
     * declared after that field.
     */
    private static final String DEFAULT_VIN = "VBKEXK208WM714856";

    public BaseParams base() {
        return base;
    }

    public LogDb logging() {
        return logging;
    }

    /**
     * Reset db settings to their factory state
     */
    public void setFactoryresetState(String urlVersion, CcuIdentifier id) {
        // services catalog initialization
        services = new HashMap<>();
        // All eight entries share the protocol and address of the given id and differ only in the
        // TransportMap channel; the fresh HashMap replaces any earlier catalog, so no old entry
        // outlives a reset.
        services.put(
                ServiceType.WIFI,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.CCUWIFICONFIG,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.BASE,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.CCUBASE,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.UST,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.CCUUSERSETTINGS,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.LOGGING,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.CCULOGGING,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.SCA,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.SCA,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.ETBT,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.EXTENDED_TBT,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.SHC,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.SMART_HELP_CALL,
                        id.getAddress()
                )
        );
        services.put(
                ServiceType.GTK,
                new Service(
                        id.getKTransportProtocol(),
                        TransportMap.CCUGATEKEEPER,
                        id.getAddress()
                )
        );

        // The parameter objects are reset after the catalog; base is reset before its CCU id is
        // assigned, so the reset does not overwrite the id taken from id.toString().
        wifi.setFactoryresetState(urlVersion);
        base.setFactoryresetState();
        base.getCcuState().setCcuId(id.toString());
        ust.factorySettings();
        logging.setFactoryResetState();
    }

    /**
     * Swaps the whole object; the previous UstParams is no longer referenced from this store.
     */
    public void setUst(UstParams u) {
        ust = u;
    }

    public void setVin(@NotNull String vin) {
        this.vin = vin;
    }

    /*package*/ void setVinLookupMode(@NotNull VinLookupMode mode) {
        vinLookupMode = mode;
    }

    @Override
    public String toString() {
        // A new Gson on each call, limited to @Expose fields and pretty-printed; only wifi and
        // services go through it, while base, ust and logging print through their own toString.
        GsonBuilder builderGenerator = new GsonBuilder();
        builderGenerator.excludeFieldsWithoutExposeAnnotation();
        builderGenerator.setPrettyPrinting();
        Gson converter = builderGenerator.create();

        String out = "\"" + WIFICONFIG_TAG + "\": " + converter.toJson(wifi);
        out += "\n\"" + BASE_TAG + "\": " + base;
        out += "\n\"" + UST_TAG + "\": " + ust;
        out += "\n\"" + LOGGING_TAG + "\": " + logging;
        out += "\n\"" + VIN_TAG + "\": \"" + vin + "\"";
        out += "\n\"" + VIN_LOOKUP_MODE_TAG + "\": \"" + vinLookupMode + "\"";
        // The services JSON comes straight after the lookup mode text with no newline or label,
        // and a null map prints as null.
        out += converter.toJson(services);
        return out;
    }

    public UstParams ust() {
        return ust;
    }

    public String vin() {
        return vin;
    }

    /*package*/ VinLookupMode vinLookupMode() {
        return vinLookupMode;
    }

    public WifiParams wifi() {
        return wifi;
    }
}
