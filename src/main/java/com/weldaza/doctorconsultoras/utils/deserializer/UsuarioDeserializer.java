/*
 * Reads a Usuario from JSON text stored as a JSON string value instead of a nested object.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.Usuario;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UsuarioDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // The string's contents are parsed a second time as JSON; an object element makes
        // getAsString throw, and text that is not valid JSON raises JsonSyntaxException.
        return new Gson().fromJson(json.getAsString(), Usuario.class);

    }
}
