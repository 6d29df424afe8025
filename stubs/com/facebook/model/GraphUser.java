// Stand-in for the Facebook SDK 3 GraphUser (a sign-in service, not rebuilt here): a user's fields.
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GraphUser {
    private final Map<String, Object> fields = new HashMap<String, Object>();

    public GraphUser(String firstName, String lastName, String email) {
        // The id is a random UUID here, while the real SDK reads it from the Graph API.
        fields.put("id", UUID.randomUUID().toString());
        fields.put("first_name", firstName);
        fields.put("last_name", lastName);
        fields.put("email", email);
    }

    public String getId() {
        return (String) fields.get("id");
    }

    public String getFirstName() {
        return (String) fields.get("first_name");
    }

    public String getLastName() {
        return (String) fields.get("last_name");
    }

    public Map<String, Object> asMap() {
        return fields;
    }
}
