/*
 * Stand-in for the People API's person (Google's People API is not reached here).
 */
package com.google.api.services.people.v1.model;

import java.util.List;

public class Person {
    private List<Birthday> birthdays;

    public List<Birthday> getBirthdays() {
        return birthdays;
    }
}
