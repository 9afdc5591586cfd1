/*
 * Gson serializer that writes a Date as a JSON number of its epoch milliseconds, the reverse of
 * DateDeserializer; a null Date gives null.
 */
package com.dalrerel.sdk.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

final class DateSerializer implements JsonSerializer {
    DateSerializer(BongSdk sdk){
        this.sdk = sdk;
    }

    @Override
    public final JsonElement serialize(Object obj, Type t, JsonSerializationContext context){
        Date date = (Date)obj;
        return date == null ? null : new JsonPrimitive(Long.valueOf(date.getTime()));
    }

    final BongSdk sdk;
}
