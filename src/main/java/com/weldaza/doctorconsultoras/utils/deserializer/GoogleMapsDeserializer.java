/*
 * Produces a GoogleMaps instance from a JSON object, letting a fresh default Gson fill in its
 * fields.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.GoogleMaps;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GoogleMapsDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Anything other than a JSON object fails here with IllegalStateException.
        final JsonObject jsonObject = json.getAsJsonObject();

        // The target class is fixed, so typeOfT plays no part in choosing what is built, and outer
        // adapters are not applied.
        return new Gson().fromJson(jsonObject, GoogleMaps.class);

    }
}
