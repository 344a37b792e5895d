/* Stand-in for the map engine's routing options (outside code): transport mode, routing type and the
 * avoids, globally and per country. */
package com.brilabex.sdk.route;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoutingOptions implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TransportMode.Pedestrian, TransportMode.Car})
    public @interface TransportMode {
        int Unknown = 0;
        int Pedestrian = 1;
        int Car = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RoutingType.Economic, RoutingType.Fastest, RoutingType.Shortest})
    public @interface RoutingType {
        int Economic = 0;
        int Fastest = 1;
        int Shortest = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EuropeanEmissionStandard.None, EuropeanEmissionStandard.Euro1, EuropeanEmissionStandard.Euro2,
            EuropeanEmissionStandard.Euro3, EuropeanEmissionStandard.Euro4, EuropeanEmissionStandard.Euro5,
            EuropeanEmissionStandard.Euro6})
    public @interface EuropeanEmissionStandard {
        int None = 0;
        int Euro1 = 1;
        int Euro2 = 2;
        int Euro3 = 3;
        int Euro4 = 4;
        int Euro5 = 5;
        int Euro6 = 6;
    }

    /** The kinds of road a route may avoid. */
    public enum Avoid { Highway, TollRoad, UnpavedRoad, BoatFerry, SpecialArea }

    @TransportMode
    private int transportMode = TransportMode.Car;
    @RoutingType
    private int routingType = RoutingType.Fastest;
    private final Set<Avoid> globalAvoids = new HashSet<>();
    private final Map<String, Set<Avoid>> countryAvoids = new HashMap<>();
    private final Set<String> avoidedCountries = new HashSet<>();
    private final List<String> avoidableCountries = new ArrayList<>();
    private boolean useTraffic = true;

    public RoutingOptions() {}

    public RoutingOptions(@NonNull RoutingOptions other) {
        transportMode = other.transportMode;
        routingType = other.routingType;
        globalAvoids.addAll(other.globalAvoids);
        for (Map.Entry<String, Set<Avoid>> e : other.countryAvoids.entrySet()) countryAvoids.put(e.getKey(), new HashSet<>(e.getValue()));
        avoidedCountries.addAll(other.avoidedCountries);
        avoidableCountries.addAll(other.avoidableCountries);
        useTraffic = other.useTraffic;
    }

    @TransportMode
    public int getTransportMode() { return transportMode; }

    public void setTransportMode(@TransportMode int transportMode) { this.transportMode = transportMode; }

    @RoutingType
    public int getRoutingType() { return routingType; }

    public void setRoutingType(@RoutingType int routingType) { this.routingType = routingType; }

    public boolean getUseTraffic() { return useTraffic; }

    public void setUseTraffic(boolean useTraffic) { this.useTraffic = useTraffic; }

    /** How the start and destination are snapped to the road network (the engine's NAP strategy id). */
    private int napStrategy;

    public int getNAPStrategy() { return napStrategy; }

    public void setNAPStrategy(int napStrategy) { this.napStrategy = napStrategy; }

    /** The countries the last computed route crosses, whose roads may be avoided one by one. */
    @NonNull
    public List<String> getAvoidableCountries() { return avoidableCountries; }

    public void setAvoidableCountries(@NonNull List<String> countries) {
        avoidableCountries.clear();
        avoidableCountries.addAll(countries);
    }

    @NonNull
    public List<String> getAvoidedCountries() { return new ArrayList<>(avoidedCountries); }

    public boolean isCountryAvoided(@NonNull String iso) { return avoidedCountries.contains(iso); }

    public void setCountryAvoided(@NonNull String iso, boolean avoid) {
        if (avoid) avoidedCountries.add(iso); else avoidedCountries.remove(iso);
    }

    @NonNull
    public Set<Avoid> getRouteAvoids() { return new HashSet<>(globalAvoids); }

    @NonNull
    public Map<String, Set<Avoid>> getTrafficAvoids() { return new HashMap<>(countryAvoids); }

    private boolean isAvoided(Avoid avoid) { return globalAvoids.contains(avoid); }

    private boolean isAvoided(Avoid avoid, String iso) {
        Set<Avoid> set = countryAvoids.get(iso);
        return globalAvoids.contains(avoid) || (set != null && set.contains(avoid));
    }

    private void setAvoided(Avoid avoid, boolean value) {
        if (value) globalAvoids.add(avoid); else globalAvoids.remove(avoid);
        if (!value) for (Set<Avoid> s : countryAvoids.values()) s.remove(avoid);
    }

    private void setAvoided(Avoid avoid, String iso, boolean value) {
        Set<Avoid> set = countryAvoids.get(iso);
        if (set == null) { set = new HashSet<>(); countryAvoids.put(iso, set); }
        if (value) set.add(avoid); else set.remove(avoid);
    }

    public boolean isHighwayAvoided() { return isAvoided(Avoid.Highway); }
    public boolean isHighwayAvoided(@NonNull String iso) { return isAvoided(Avoid.Highway, iso); }
    public void setHighwayAvoided(boolean avoid) { setAvoided(Avoid.Highway, avoid); }
    public void setHighwayAvoided(@NonNull String iso, boolean avoid) { setAvoided(Avoid.Highway, iso, avoid); }

    public boolean isTollRoadAvoided() { return isAvoided(Avoid.TollRoad); }
    public boolean isTollRoadAvoided(@NonNull String iso) { return isAvoided(Avoid.TollRoad, iso); }
    public void setTollRoadAvoided(boolean avoid) { setAvoided(Avoid.TollRoad, avoid); }
    public void setTollRoadAvoided(@NonNull String iso, boolean avoid) { setAvoided(Avoid.TollRoad, iso, avoid); }

    public boolean isUnpavedRoadAvoided() { return isAvoided(Avoid.UnpavedRoad); }
    public boolean isUnpavedRoadAvoided(@NonNull String iso) { return isAvoided(Avoid.UnpavedRoad, iso); }
    public void setUnpavedRoadAvoided(boolean avoid) { setAvoided(Avoid.UnpavedRoad, avoid); }
    public void setUnpavedRoadAvoided(@NonNull String iso, boolean avoid) { setAvoided(Avoid.UnpavedRoad, iso, avoid); }

    public boolean isBoatFerryAvoided() { return isAvoided(Avoid.BoatFerry); }
    public boolean isBoatFerryAvoided(@NonNull String iso) { return isAvoided(Avoid.BoatFerry, iso); }
    public void setBoatFerryAvoided(boolean avoid) { setAvoided(Avoid.BoatFerry, avoid); }
    public void setBoatFerryAvoided(@NonNull String iso, boolean avoid) { setAvoided(Avoid.BoatFerry, iso, avoid); }

    public boolean isSpecialAreaAvoided() { return isAvoided(Avoid.SpecialArea); }
    public boolean isSpecialAreaAvoided(@NonNull String iso) { return isAvoided(Avoid.SpecialArea, iso); }
    public void setSpecialAreaAvoided(boolean avoid) { setAvoided(Avoid.SpecialArea, avoid); }
    public void setSpecialAreaAvoided(@NonNull String iso, boolean avoid) { setAvoided(Avoid.SpecialArea, iso, avoid); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoutingOptions)) return false;
        RoutingOptions r = (RoutingOptions) o;
        return transportMode == r.transportMode && routingType == r.routingType && useTraffic == r.useTraffic
                && globalAvoids.equals(r.globalAvoids) && countryAvoids.equals(r.countryAvoids)
                && avoidedCountries.equals(r.avoidedCountries);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(transportMode, routingType, globalAvoids, countryAvoids, avoidedCountries, useTraffic);
    }

    @NonNull
    @Override
    public String toString() {
        return "RoutingOptions(transportMode=" + transportMode + ", routingType=" + routingType + ", avoids=" + globalAvoids
                + ", countryAvoids=" + countryAvoids + ", avoidedCountries=" + avoidedCountries + ")";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transportMode);
        dest.writeInt(routingType);
        dest.writeInt(useTraffic ? 1 : 0);
        dest.writeStringList(new ArrayList<>(avoidedCountries));
        dest.writeStringList(avoidableCountries);
        List<String> g = new ArrayList<>();
        for (Avoid a : globalAvoids) g.add(a.name());
        dest.writeStringList(g);
        dest.writeInt(countryAvoids.size());
        for (Map.Entry<String, Set<Avoid>> e : countryAvoids.entrySet()) {
            dest.writeString(e.getKey());
            List<String> l = new ArrayList<>();
            for (Avoid a : e.getValue()) l.add(a.name());
            dest.writeStringList(l);
        }
    }

    protected RoutingOptions(Parcel in) {
        transportMode = in.readInt();
        routingType = in.readInt();
        useTraffic = in.readInt() == 1;
        List<String> l = new ArrayList<>();
        in.readStringList(l);
        avoidedCountries.addAll(l);
        in.readStringList(avoidableCountries);
        List<String> g = new ArrayList<>();
        in.readStringList(g);
        for (String s : g) globalAvoids.add(Avoid.valueOf(s));
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            String iso = in.readString();
            List<String> c = new ArrayList<>();
            in.readStringList(c);
            Set<Avoid> set = new HashSet<>();
            for (String s : c) set.add(Avoid.valueOf(s));
            countryAvoids.put(iso, set);
        }
    }

    public static final Creator<RoutingOptions> CREATOR = new Creator<RoutingOptions>() {
        @Override
        public RoutingOptions createFromParcel(Parcel in) { return new RoutingOptions(in); }

        @Override
        public RoutingOptions[] newArray(int size) { return new RoutingOptions[size]; }
    };
}
