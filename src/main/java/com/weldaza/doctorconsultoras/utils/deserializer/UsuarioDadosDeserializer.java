/*
 * Builds a UsuarioDados from a JSON object by delegating the mapping to a fresh default Gson.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UsuarioDadosDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // An array or primitive element throws IllegalStateException here.
        final JsonObject jsonObject = json.getAsJsonObject();

        // Nested fields use Gson's default reflective rules, not adapters on the calling instance,
        // and the Object result needs a cast to UsuarioDados.
        return new Gson().fromJson(jsonObject, UsuarioDados.class);

    }
}
