/*
 * Maps a JSON object into whatever type this deserializer is invoked for, so one class serves
 * several client types.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ClienteExistenteDeserializer implements JsonDeserializer<Object> {

    /**
     * Handing typeOfT to a Gson with no adapters maps the object without calling back into this
     * deserializer for the same type.
     */
    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // A non-object element throws IllegalStateException here.
        final JsonObject jsonObject = json.getAsJsonObject();

        // Maps into the type it is bound to: ClienteBasico, or Cliente for ClienteService.
        return new Gson().fromJson(jsonObject, typeOfT);

    }
}
