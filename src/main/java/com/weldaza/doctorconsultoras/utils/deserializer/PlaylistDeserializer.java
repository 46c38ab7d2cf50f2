/*
 * Deserializes a JSON object into a Playlist through a fresh default Gson instance.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.Playlist;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PlaylistDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Fails with IllegalStateException when the element is not a JSON object.
        final JsonObject jsonObject = json.getAsJsonObject();

        // The target class is fixed to Playlist, so typeOfT is not consulted and outer adapters
        // are bypassed.
        return new Gson().fromJson(jsonObject, Playlist.class);

    }
}
