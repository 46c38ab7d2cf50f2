/*
 * Reads an Endereco from a JSON object through a standalone Gson with default configuration.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.Endereco;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EnderecoDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // getAsJsonObject rejects arrays, strings and numbers with IllegalStateException.
        final JsonObject jsonObject = json.getAsJsonObject();

        // Fields are filled by Gson's default reflection, ignoring any adapters on the instance
        // that invoked this method.
        return new Gson().fromJson(jsonObject, Endereco.class);

    }
}
