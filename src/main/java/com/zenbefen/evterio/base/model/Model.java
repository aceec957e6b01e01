package com.zenbefen.evterio.base.model;

/**
 * A card's data: the template names which card view shows it.
 */
public class Model {

    private String template;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
