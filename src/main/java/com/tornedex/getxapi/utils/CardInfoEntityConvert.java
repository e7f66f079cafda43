package com.tornedex.getxapi.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornedex.getxapi.models.card.CardInfoEntity;

import java.lang.reflect.Type;

/**
 * Reads a CardInfoEntity from its "card_category" key.
 */
public class CardInfoEntityConvert implements JsonDeserializer<CardInfoEntity> {
    @Override
    public CardInfoEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        CardInfoEntity entity = new CardInfoEntity();
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("card_category") && !object.get("card_category").isJsonNull()) {
                entity.cardCategory = object.get("card_category").getAsString();
            }
        }
        return entity;
    }
}
