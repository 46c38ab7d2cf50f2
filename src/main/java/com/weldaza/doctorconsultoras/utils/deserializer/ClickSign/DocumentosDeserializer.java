/*
 * Gson deserializer that reads a JSON object into Documentos, whatever type Gson asked for.
 */
package com.weldaza.doctorconsultoras.utils.deserializer.ClickSign;

import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Documentos;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DocumentosDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Throws IllegalStateException when the element is not a JSON object, such as an array.
        final JsonObject jsonObject = json.getAsJsonObject();

        // This fresh Gson has no adapter registered, so the call does not recurse into this
        // deserializer.
        return new Gson().fromJson(jsonObject, Documentos.class);

    }
}
