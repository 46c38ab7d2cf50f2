/*
 * Turns a JSON object into an OrdemServico by passing it to a newly created Gson with default
 * configuration.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class OrdemServicoDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // A non-object element causes IllegalStateException here, before any mapping starts.
        final JsonObject jsonObject = json.getAsJsonObject();

        // No adapters from the calling Gson apply to nested fields; the Object result must be cast
        // to OrdemServico.
        return new Gson().fromJson(jsonObject, OrdemServico.class);

    }
}
