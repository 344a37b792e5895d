/*
 * Holds the bike-model catalogue as one JSON object keyed by model id, loaded from classpath
 * resources at construction, and answers filtered queries for the HTTP server. The base file
 * supplies the models; the extension file can add or overwrite attributes of models already
 * present, but it never adds new models. getBikeModels parses comma-separated where and fields
 * strings, keeps the models whose attributes equal every where value, and then reduces each kept
 * model to the requested fields. A non-object root, and shape errors met while processing, are
 * rethrown as RrSyntaxException.
 */
package com.veldanix.mob.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BikeModelDatabase {
    /**
     * Maps each model key to an object of attribute names and values; the casts below assume that
     * every value is a JSON object.
     */
    private JsonObject bikeModelsJsonObject;
    private static final String BIKEMODELSJSONFILE = "/resolver/database/BikeModels.json";
    private static final String BIKEMODELJSONEXTENSIONFILE = "/BikeModelsExtension.json";

    BikeModelDatabase() throws RrSyntaxException {
        // resolver database
        InputStream inputStream = BikeModelDatabase.class.getResourceAsStream(BIKEMODELSJSONFILE);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        JsonParser parser = new JsonParser();
        JsonElement jsonElement;
        try {
            jsonElement = parser.parse(bufferedReader);
            // The root must be an object; an array or primitive root is rejected.
            if (!jsonElement.isJsonObject())
                throw new RrSyntaxException("not a Json object");
            this.bikeModelsJsonObject = jsonElement.getAsJsonObject();
        }
        catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new RrSyntaxException(e.getMessage());
        }
        finally {
            closeQuietly(bufferedReader);
        }

        // resolver database extension, merged into the existing bike models
        inputStream = BikeModelDatabase.class.getResourceAsStream(BIKEMODELJSONEXTENSIONFILE);
        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        parser = new JsonParser();
        try {
            jsonElement = parser.parse(bufferedReader);
            if (!jsonElement.isJsonObject())
                throw new RrSyntaxException("not a Json object");
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            Iterator jsonObjectIterator = jsonObject.entrySet().iterator();
            while(jsonObjectIterator.hasNext()) {
                Map.Entry entry = (Map.Entry)jsonObjectIterator.next();
                // Extension entries whose key is absent from the base are ignored, so an extension
                // entry "X" with no base model "X" adds nothing.
                if(this.bikeModelsJsonObject.has(entry.getKey().toString())) {
                    JsonObject jsonBikeModelObject = this.bikeModelsJsonObject.getAsJsonObject(entry.getKey().toString());
                    Iterator jsonBikeModelObjectIterator = ((JsonObject) jsonObject.get(entry.getKey().toString())).entrySet().iterator();
                    while(jsonBikeModelObjectIterator.hasNext()) {
                        Map.Entry bikeModelEntry = (Map.Entry)jsonBikeModelObjectIterator.next();
                        // JsonObject.add replaces an existing member, so an extension attribute
                        // overrides the base value of the same name.
                        jsonBikeModelObject.add(bikeModelEntry.getKey().toString(), (JsonElement) bikeModelEntry.getValue());
                    }
                }
            }
        }
        catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new RrSyntaxException(e.getMessage());
        }
        finally {
            closeQuietly(bufferedReader);
        }
    }

    private static void closeQuietly(BufferedReader reader) {
        try {
            reader.close();
        }
        catch (IOException ignored) {
        }
    }

    /**
     * With an empty filter the original attributes object itself is returned, not a new one.
     * Requested names that the model lacks are left out, so fields [NAME, FOO] on {NAME:"A",
     * CCM:690} gives {NAME:"A"}.
     */
    private JsonObject filterAttributes(JsonObject attributes, List<String> fieldFilter) {
        JsonObject attributeFilter = new JsonObject();

        if (fieldFilter.size() == 0)
            return attributes;

        for (String fieldName : fieldFilter) {
            if (attributes.has(fieldName))
                attributeFilter.add(fieldName, attributes.get(fieldName));
        }
        return attributeFilter;
    }

    JsonArray getBikeModels(String whereString, String fieldNameString) {
        List<String> fieldFilter = new ArrayList<>();
        Map<String, String> whereMap = new HashMap<>();
        if (fieldNameString != null)
            Collections.addAll(fieldFilter, fieldNameString.split(","));
        if (whereString != null) {
            String[] whereArray = whereString.split(",");
            for(String s : whereArray) {
                String[] strings = s.split("=");
                // Terms that do not split into exactly two parts are dropped:
                // "CCM=690,BAD,A=B=C,X=" keeps only CCM=690. A repeated key keeps its last value.
                if (strings.length == 2)
                    whereMap.put(strings[0], strings[1]);
            }
        }

        JsonArray jsonArray = new JsonArray();
        // When no where term survived, every model is returned.
        if (whereMap.size() == 0) {
            for (Map.Entry<String, JsonElement> set : this.bikeModelsJsonObject.entrySet()) {
                jsonArray.add(filterAttributes((JsonObject) set.getValue(), fieldFilter));
            }
        }
        else {
            for (Map.Entry<String, JsonElement> set : this.bikeModelsJsonObject.entrySet()) {
                boolean whereFilterSucceeded = true;
                JsonObject attributes = (JsonObject)set.getValue();
                for(String attribute : whereMap.keySet()) {
                    // Compares through getAsString, so a numeric attribute 690 matches the text
                    // "690". All terms must match, and a model that lacks a filtered attribute
                    // fails.
                    if (!attributes.has(attribute) || !attributes.get(attribute).getAsString().equals(whereMap.get(attribute))) {
                        whereFilterSucceeded = false;
                    }
                }
                if (whereFilterSucceeded) {
                    jsonArray.add(filterAttributes(attributes, fieldFilter));
                }
            }
        }
        return jsonArray;
    }
}
