/*
 * Builds a DanaBaseResponse from a JSON object whose "result" member is normally an array of
 * result objects, mapping each one to DanaResult through JsonMapper. If reading it as an array
 * fails, "result" is read as a single object and stored as a one-element array.
 */
package com.evsario.data.dana.deserializers;

import dana.DanaBaseResponse;
import dana.DanaResult;

import util.JsonMapper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class DanaBaseResponseDeserializer implements JsonDeserializer<DanaBaseResponse>
{
    @Override
    public DanaBaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        var baseResponse = new DanaBaseResponse();
        var element = json.getAsJsonObject();
        try
        {
            // When "result" is an object rather than an array, getAsJsonArray throws and control
            // moves to the catch block.
            var results = element.get("result").getAsJsonArray();
            // The length matches the JSON array, so an empty array gives an empty results array
            // rather than null.
            baseResponse.results = new DanaResult[results.size()];

            for (int i = 0; i < baseResponse.results.length; i++) {
                baseResponse.results[i] = JsonMapper.fromJson(results.get(i).getAsJsonObject(), DanaResult.class);
            }
        }
        catch (Exception e)
        {
            // "result" may be a single object instead of an array
            e.printStackTrace();
            baseResponse.results = new DanaResult[1];
            baseResponse.results[0] = JsonMapper.fromJson(element.get("result").getAsJsonObject(), DanaResult.class);
        }
        return baseResponse;
    }
}
