/*
 * Adds a staged text to the inherited staged visibility to form one display label. Setters stage
 * values, and commit and reset run the parent before the text. Two nested Gson serializers render
 * either the modified() or the result() side as a JSON object with optional "Text" and
 * "Visibility" entries.
 */
package com.veldanix.mob.services.etbt.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.staging.StagedValue;
import com.veldanix.mob.services.etbt.Visibility;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public class LabelCache extends VisibiltyCache {
    @Expose
    private StagedValue<String> text = new StagedValue<>();

    public void set(String text, Visibility visibility) {
        this.text.set(text);
        this.visibility.set(visibility);
    }

    /**
     * Stages the text alone, leaving the visibility as the parent holds it.
     */
    void set(String text) {
        this.text.set(text);
    }

    /**
     * Drops null fields, so a label with neither value becomes {}, which the guidance serializer
     * then omits.
     */
    private JsonElement toJson(String text, Visibility visibility) {
        JsonObject jsonObject = new JsonObject();
        if (text != null) {
            jsonObject.addProperty("Text", text);
        }
        if (visibility != null) {
            jsonObject.addProperty("Visibility", visibility.toString());
        }
        return jsonObject;
    }

    @Override
    public void commit() {
        super.commit();
        this.text.commit();
    }

    @Override
    public boolean hasValues() {
        return this.text.result() != null || super.hasValues();
    }

    /**
     * Checks the modified() side of the text plus the parent's visibility check, so a staged
     * change to either counts; GuidanceUpdateCache uses this to decide which payloads to send.
     */
    public boolean isModified() {
        return this.text.modified() != null || isVisibilityModified();
    }

    @Override
    public void reset() {
        super.reset();
        this.text.reset();
    }

    @Nullable
    public String text() {
        return this.text.result();
    }

    public static class ModifiedSerializer implements JsonSerializer<LabelCache> {
        @Override
        public JsonElement serialize(LabelCache src, Type typeOfSrc, JsonSerializationContext context) {
            return src.toJson(src.text.modified(), src.visibility.modified());
        }
    }

    public static class ResultSerializer implements JsonSerializer<LabelCache> {
        @Override
        public JsonElement serialize(LabelCache src, Type typeOfSrc, JsonSerializationContext context) {
            return src.toJson(src.text.result(), src.visibility.result());
        }
    }
}
