/*
 * Process-wide singleton that maps string ids to controllers. M returns a controller's model and
 * throws NullPointerException for an unknown id, while C returns null. Registering an id a second
 * time replaces the earlier controller.
 */
package com.selreria.sdk.gamesdk.core.mvc;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    private static final Factory instance = new Factory();
    private final Map<String, Controller> controllers = new HashMap<>();

    public static Factory getInstance() {
        return instance;
    }

    public void registerController(String id, Controller controller) {
        controllers.put(id, controller);
    }

    public Controller C(String id) {
        return controllers.get(id);
    }

    public Object M(String id) {
        return controllers.get(id).model;
    }
}
