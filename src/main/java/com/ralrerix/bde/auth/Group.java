package com.ralrerix.bde.auth;

/**
 * The user group a request is made under.
 */
public class Group {
    private final String name;

    public Group(String name) {
        this.name = name;
    }
}
