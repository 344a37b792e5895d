/*
 * Stages the list of route plans and encodes it for BLE as one BleMessage per plan, all with the
 * same UUID. The BLE and JSON paths each read either the modified() or the result() side of the
 * staged list. Each message holds a header byte, the plan id, a shortened title and an optional
 * shortened description, and each string is preceded by a one-byte length.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.RoutePlanDescriptor;
import com.veldanix.mob.services.etbt.impl.ble.BleMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RoutePlansCache {
    private static final String UUID = "71ced1ac-070c-44f5-9454-806ff70b3e02";
    @Expose
    private StagedValue<List<RoutePlanDescriptor>> routePlans = new StagedValue<>();

    /**
     * A null or empty list yields no messages rather than an error. title() must be non-null
     * because its length is read unconditionally; description() may be null.
     */
    private List<BleMessage> serializeToBle(List<RoutePlanDescriptor> plans) throws IOException {
        List<BleMessage> serialized = new ArrayList<>();
        if ((plans == null) || (plans.size() == 0)) {
            return serialized;
        }
        // Counts down once per plan, so each header carries how many plans follow it; with three
        // plans the headers get 2, 1 and 0.
        int sizePlans = plans.size();
        for (RoutePlanDescriptor routePlanDescriptor : plans) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // header byte: classification in bits 5-7, routable flag in bit 4, remaining plan count in bits 0-3
            int t = (routePlanDescriptor.classification().ordinal() & 7) << 5 & 255;
            if (routePlanDescriptor.isRoutable()) {
                t |= 16;
            }
            // Example: classification ordinal 2, routable, first of three plans gives 2<<5 = 64,
            // then |16 = 80, then --sizePlans = 2, so the byte is 82. Only four bits hold the
            // count, so it wraps: the first of 17 plans gets 16 & 15 = 0.
            dataOutputStream.write((byte) ((t |= (--sizePlans & 15)) & 255));
            // The prefix is the UTF-8 byte length masked to its low 8 bits; for example, an id of 300
            // bytes gets a prefix of 44.
            dataOutputStream.write((byte) (routePlanDescriptor.id().getBytes(StandardCharsets.UTF_8).length & 255));
            dataOutputStream.write(routePlanDescriptor.id().getBytes(StandardCharsets.UTF_8));
            String text = routePlanDescriptor.title();
            // A title longer than 32 characters is cut to 32 plus three dots; a 40-character title
            // is sent as 35 characters.
            if (routePlanDescriptor.title().length() > 32) {
                text = routePlanDescriptor.title().substring(0, 32) + "...";
            }
            dataOutputStream.write((byte) (text.getBytes(StandardCharsets.UTF_8).length & 255));
            dataOutputStream.write(text.getBytes(StandardCharsets.UTF_8));
            // Without a description no length byte is written either, so the message ends right
            // after the title.
            if (routePlanDescriptor.description() != null) {
                text = routePlanDescriptor.description();
                if (routePlanDescriptor.description().length() > 32) {
                    text = routePlanDescriptor.description().substring(0, 32) + "...";
                }
                dataOutputStream.write((byte) (text.getBytes(StandardCharsets.UTF_8).length & 255));
                dataOutputStream.write(text.getBytes(StandardCharsets.UTF_8));
            }
            serialized.add(new BleMessage(UUID, byteArrayOutputStream.toByteArray()));
        }
        // The loop decrements once per plan, so the counter ends at zero whenever the number of
        // plans iterated matches the size read before the loop.
        if (sizePlans != 0) {
            throw new IOException("internal error when serializing rout plans for BLE");
        }
        return serialized;
    }

    public void commit() {
        routePlans.commit();
    }

    public boolean hasValues() {
        return routePlans.result() != null;
    }

    @Nullable
    public List<RoutePlanDescriptor> level() {
        return routePlans.result();
    }

    public void reset() {
        routePlans.reset();
    }

    /**
     * Yields no messages when modified() is null.
     */
    public List<BleMessage> serializeModifiedToBle() throws IOException {
        return serializeToBle(routePlans.modified());
    }

    public List<BleMessage> serializeResultToBle() throws IOException {
        return serializeToBle(routePlans.result());
    }

    public void set(List<RoutePlanDescriptor> routePlans) {
        this.routePlans.set(routePlans);
    }

    /**
     * Passes the list to Gson's context, so NavCache receives a JSON array, or JSON null when that
     * side is null.
     */
    public static class ModifiedSerializer implements JsonSerializer<RoutePlansCache> {
        @Override
        public JsonElement serialize(RoutePlansCache routePlansCache, Type type, JsonSerializationContext context) {
            return context.serialize(routePlansCache.routePlans.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<RoutePlansCache> {
        @Override
        public JsonElement serialize(RoutePlansCache routePlansCache, Type type, JsonSerializationContext context) {
            return context.serialize(routePlansCache.routePlans.result());
        }
    }
}
