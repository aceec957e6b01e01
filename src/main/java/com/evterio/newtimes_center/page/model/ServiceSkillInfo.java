package com.evterio.newtimes_center.page.model;

/**
 * A kind of service that can be ordered.
 */
public class ServiceSkillInfo {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
