/*
 * The engine tuning parameters of one UST upload: fuel (FC), ignition (IC), launch control (LC),
 * traction control (TC), the map support points and, if the bike has one, the quick shifter.
 * For the CCU the upload goes in portions (createUstParamsQueue: one group each); a get result is
 * checked group by group (verifyGetResult).
 */
package com.veldanix.mob.services.ust.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;

import java.util.LinkedList;
import java.util.Queue;

public class UstParams {
    @SerializedName("FC_Params")
    @Expose
    public final FcParams fcParams;
    @SerializedName("IC_Params")
    @Expose
    public final IcParams icParams;
    @SerializedName("LC_Params")
    @Expose
    public final LcParams lcParams;
    @SerializedName("TC_Param")
    @Expose
    public final TcParam tcParam;
    @SerializedName("Map_Points")
    @Expose
    public final MapPoints mapPoints;
    @SerializedName("QS_Params")
    @Expose
    public final QuickShift qs;

    public UstParams() {
        this(new FcParams(), new IcParams(), new LcParams(), new TcParam(), new MapPoints(), null);
    }

    public UstParams(FcParams fcParams, IcParams icParams, LcParams lcParams, TcParam tcParam,
                     MapPoints mapPoints, QuickShift qs) {
        this.fcParams = fcParams;
        this.icParams = icParams;
        this.lcParams = lcParams;
        this.tcParam = tcParam;
        this.mapPoints = mapPoints;
        this.qs = qs;
    }

    public FcParams fcParams() {
        return fcParams;
    }

    public IcParams icParams() {
        return icParams;
    }

    public LcParams lcParams() {
        return lcParams;
    }

    public TcParam tcParam() {
        return tcParam;
    }

    public MapPoints mapPoints() {
        return mapPoints;
    }

    /** Every group on its factory values (the CCU's state after a factory reset; the quick shifter is optional). */
    public void factorySettings() {
        fcParams.factorySettings();
        icParams.factorySettings();
        lcParams.factorySettings();
        tcParam.factorySettings();
        mapPoints.factorySettings();
    }

    /** One UstParams per non-empty group, each carrying only that group. */
    public Queue<UstParams> createUstParamsQueue() {
        Queue<UstParams> queue = new LinkedList<>();
        if (!fcParams.isEmpty()) queue.add(new UstParams(fcParams, new IcParams(), new LcParams(), new TcParam(), new MapPoints(), null));
        if (!icParams.isEmpty()) queue.add(new UstParams(new FcParams(), icParams, new LcParams(), new TcParam(), new MapPoints(), null));
        if (!lcParams.isEmpty()) queue.add(new UstParams(new FcParams(), new IcParams(), lcParams, new TcParam(), new MapPoints(), null));
        if (!tcParam.isEmpty()) queue.add(new UstParams(new FcParams(), new IcParams(), new LcParams(), tcParam, new MapPoints(), null));
        if (!mapPoints.isEmpty()) queue.add(new UstParams(new FcParams(), new IcParams(), new LcParams(), new TcParam(), mapPoints, null));
        if (qs != null) queue.add(new UstParams(new FcParams(), new IcParams(), new LcParams(), new TcParam(), new MapPoints(), qs));
        return queue;
    }

    public void verifyGetResult() throws MobProtocolArg, MobProtocolData {
        fcParams.verifyGetResult();
        icParams.verifyGetResult();
        lcParams.verifyGetResult();
        tcParam.verifyGetResult();
        mapPoints.verifyGetResult();
    }
}
