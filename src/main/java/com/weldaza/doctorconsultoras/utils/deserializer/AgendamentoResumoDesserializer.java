/*
 * Converts a JSON object into an AgendamentoResumo, delegating all field mapping to a fresh
 * default Gson.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.AgendamentoResumo;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AgendamentoResumoDesserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Input that is not a JSON object throws IllegalStateException here.
        final JsonObject jsonObject = json.getAsJsonObject();

        // The result is typed Object, so whoever receives it must cast it to AgendamentoResumo;
        // typeOfT does not affect the class produced.
        return new Gson().fromJson(jsonObject, AgendamentoResumo.class);

    }
}
