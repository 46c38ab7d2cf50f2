/*
 * Converts a JSON object into a Sobre, leaving the field mapping to a separate Gson with default
 * settings.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.Sobre;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SobreDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Only JSON objects pass; any other element throws IllegalStateException.
        final JsonObject jsonObject = json.getAsJsonObject();

        // Because the inner Gson has no registrations, mapping cannot loop back into this
        // deserializer; callers cast the Object result.
        return new Gson().fromJson(jsonObject, Sobre.class);

    }
}
