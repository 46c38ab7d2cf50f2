/*
 * Maps a JSON object onto a MotivoCancelamento, using a separate default Gson for the
 * field-by-field conversion.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.MotivoCancelamento;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MotivoCancelamentoDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // Arrays, strings, numbers and booleans are refused here with IllegalStateException.
        final JsonObject jsonObject = json.getAsJsonObject();

        // The class built is always MotivoCancelamento, whatever typeOfT says, and nested values
        // use Gson's default reflective handling.
        return new Gson().fromJson(jsonObject, MotivoCancelamento.class);

    }
}
