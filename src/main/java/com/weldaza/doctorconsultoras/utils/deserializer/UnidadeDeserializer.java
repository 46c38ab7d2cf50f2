/*
 * Parses a Unidade from JSON text held inside a JSON string value, rather than from a nested
 * object.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.Unidade;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UnidadeDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // getAsString unwraps the string value to its raw text, which Gson then parses as JSON; an
        // object element throws UnsupportedOperationException, and malformed text throws
        // JsonSyntaxException.
        return new Gson().fromJson(json.getAsString(), Unidade.class);

    }
}
