package com.evrabex.data.chat;

/** A role talked to in private chat; id -1 when only the name is known. */
public class RecentRole {

    private int id;
    private String name;

    public RecentRole(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }

    public String getName() { return name; }

}
