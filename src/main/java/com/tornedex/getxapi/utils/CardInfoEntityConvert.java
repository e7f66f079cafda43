/*
 * Gson deserializer that ignores the JSON it is given and always returns a new, empty
 * CardInfoEntity. Any card content therefore parses without error, whatever its shape.
 */
package com.tornedex.getxapi.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.tornedex.getxapi.models.card.CardInfoEntity;

import java.lang.reflect.Type;

/**
 * The Gson adapter GetxClient registers for CardInfoEntity: a card has nothing the app reads.
 */
public class CardInfoEntityConvert implements JsonDeserializer<CardInfoEntity> {
    @Override
    public CardInfoEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new CardInfoEntity();
    }
}
