/*
 * Stand-in for the People API's date (Google's People API is not reached here).
 */
package com.google.api.services.people.v1.model;

public class Date {
    private Integer year;
    private Integer month;
    private Integer day;

    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }
}
