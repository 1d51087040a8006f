/*
 * Base for the controllers that Factory registers; each holds one model object fixed at
 * construction.
 */
package com.selreria.sdk.gamesdk.core.mvc;

public abstract class Controller {
    public final Object model;

    protected Controller(Object model) {
        this.model = model;
    }
}
