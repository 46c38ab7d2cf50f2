/*
 * Converts a JSON array into a Notificacao array, expecting an array where the other deserializers
 * here expect an object.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ErroDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // An object or primitive throws IllegalStateException here; an empty array is accepted.
        final JsonArray jsonArray = json.getAsJsonArray();

        // For [] the result is a Notificacao array of length zero; callers cast the Object result
        // to Notificacao[].
        return new Gson().fromJson(jsonArray, Notificacao[].class);

    }
}
