/*
 * Builds a BlogPost from a JSON object through reflective field mapping in a new default Gson.
 */
package com.weldaza.doctorconsultoras.utils.deserializer;

import com.weldaza.doctorconsultoras.domain.BlogPost;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Declared over Object, so the registration decides where it runs, while the class produced stays
 * BlogPost.
 */
public class BlogPostDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        final JsonObject jsonObject = json.getAsJsonObject();

        // Nested fields follow Gson's default rules, not adapters registered on the calling
        // instance.
        return new Gson().fromJson(jsonObject, BlogPost.class);

    }
}
