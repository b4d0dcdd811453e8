package com.melrilia.livo.lib.permission;

/**
 * The answer for one permission, or for several combined: granted only when all were granted.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + "}";
    }
}
