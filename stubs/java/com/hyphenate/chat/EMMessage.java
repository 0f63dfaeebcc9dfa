/*
 * Stand-in for the chat SDK's message: a message of a type with its extension attributes.
 */
package com.hyphenate.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        TXT
    }

    private final Type type;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }
}
