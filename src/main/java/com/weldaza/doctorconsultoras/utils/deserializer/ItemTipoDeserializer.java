/*
 * Creates an ItemTipo from a JSON object by delegating the mapping to a new Gson with default
 * settings.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ItemTipoDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Throws IllegalStateException unless the element is a JSON object.
        final JsonObject jsonObject = json.getAsJsonObject();

        // A fresh Gson without registrations keeps the mapping from recursing into this
        // deserializer; the Object result needs a cast.
        return new Gson().fromJson(jsonObject, ItemTipo.class);

    }
}
