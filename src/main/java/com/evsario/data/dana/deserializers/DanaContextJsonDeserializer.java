/*
 * Turns a context payload into a DanaContext, accepting either a JSON object or an array whose
 * first element is that object. Each known key is copied only when present, so absent keys leave
 * the DanaContext defaults untouched. The nested "form" and "operator" objects are mapped through
 * JsonMapper. The snake_case keys land in camelCase fields, and "wcmd_show_chat_rate" goes to
 * showChatRate.
 */
package com.evsario.data.dana.deserializers;

import dana.DanaContext;
import dana.DanaForm;
import dana.DanaOperator;

import util.JsonMapper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class DanaContextJsonDeserializer implements JsonDeserializer<DanaContext> {

    @Override
    public DanaContext deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject;
        // the context may arrive wrapped in an array; only its first item is used
        if(json.isJsonArray())
        {
            // An empty array or a first element that is not an object throws here, and the result
            // is a fresh, unpopulated DanaContext rather than an error.
            try
            {
                jsonObject = json.getAsJsonArray().get(0).getAsJsonObject();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return new DanaContext();
            }
        }
        else {
            jsonObject = json.getAsJsonObject();
        }
        var dt = new DanaContext();

        // Gson's get returns null for an absent key, which is why every read is guarded by has.
        if (jsonObject.has("channel")) {
            dt.channel = jsonObject.get("channel").getAsString();
        }
        if (jsonObject.has("retry_interval")) {
            dt.retryInterval = jsonObject.get("retry_interval").e();
        }
        if (jsonObject.has("form")) {
            dt.form = JsonMapper.fromJson(jsonObject.get("form").getAsJsonObject(), DanaForm.class);
        }
        if (jsonObject.has("operator")) {
            dt.operator = JsonMapper.fromJson(jsonObject.get("operator").getAsJsonObject(), DanaOperator.class);
        }
        if (jsonObject.has("dialog_state")) {
            dt.dialogState = jsonObject.get("dialog_state").getAsString();
        }
        if (jsonObject.has("wcmd_show_chat_rate")) {
            dt.showChatRate = jsonObject.get("wcmd_show_chat_rate").d();
        }
        return dt;
    }
}
