package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat SDK's user (the chat service can't be had here): the name and email
 * the support chat knows the user by.
 */
public class FreshchatUser {
    private String firstName;
    private String lastName;
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
