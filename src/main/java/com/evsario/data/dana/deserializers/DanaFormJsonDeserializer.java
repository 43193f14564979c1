/*
 * Reads a form JSON object into a DanaForm, which holds its "type" string and one DanaFormElement
 * for each entry of the "elements" object, with the entry key used as the element name.
 */
package com.evsario.data.dana.deserializers;

import dana.DanaForm;
import dana.DanaFormElement;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DanaFormJsonDeserializer implements JsonDeserializer<DanaForm> {

    @Override
    public DanaForm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject = json.getAsJsonObject();

        DanaForm form = new DanaForm();
        form.type = jsonObject.H("type").getAsString();

        var elements = jsonObject.getAsJsonObject("elements").entrySet();

        // The list is sized to the entry count. For example,
        // {"a":{"type":"text"},"b":{"type":"date"}} yields two elements named a and b, in the
        // order Gson keeps the entries.
        form.elements = new ArrayList<>(elements.size());

        // each key of "elements" is an element name mapped to an object holding its type
        for (var item : elements) {
            DanaFormElement ff = new DanaFormElement();
            ff.name = item.getKey();
            ff.type = item.getValue().getAsJsonObject().get("type").getAsString();
            form.elements.add(ff);
        }

        return form;
    }
}
