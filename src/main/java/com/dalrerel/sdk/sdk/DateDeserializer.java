/*
 * Gson deserializer that turns a JSON number of epoch milliseconds into a Date, e.g. 1000 becomes
 * one second after the epoch; a null element gives null.
 */
package com.dalrerel.sdk.sdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

final class DateDeserializer implements JsonDeserializer {
    DateDeserializer(BongSdk sdk){
        this.sdk = sdk;
    }

    @Override
    public final Object deserialize(JsonElement elem, Type t, JsonDeserializationContext context) throws JsonParseException {
        return elem == null ? null : new Date(elem.getAsLong());
    }

    final BongSdk sdk;
}
