/*
 * Turns a JSON object into an AgendamentoPerfeitoLoja by handing the whole object to a separate
 * Gson instance with default settings.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.AgendamentoPerfeitoLoja;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AgendamentoPerfeitoLojaDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Arrays, strings and numbers fail here with IllegalStateException before any field is
        // read.
        final JsonObject jsonObject = json.getAsJsonObject();

        // The new Gson has no registered adapters, so mapping the object never re-enters this
        // deserializer.
        return new Gson().fromJson(jsonObject, AgendamentoPerfeitoLoja.class);

    }
}
