/*
 * Stand-in for the People API's birthday (Google's People API is not reached here).
 */
package com.google.api.services.people.v1.model;

public class Birthday {
    private Date date;

    public Date getDate() {
        return date;
    }
}
