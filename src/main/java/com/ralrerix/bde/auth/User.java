package com.ralrerix.bde.auth;

/**
 * The user a request is made by, with the group it belongs to.
 */
public class User {
    private final String name;
    private final Group group;

    public User(String name, Group group) {
        this.name = name;
        this.group = group;
    }
}
