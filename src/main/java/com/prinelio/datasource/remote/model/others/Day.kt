/*
 * Weekday constants ordered Saturday to Friday, so SATURDAY has ordinal zero.
 */
package com.prinelio.datasource.remote.model.others

enum class Day {
    SATURDAY,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY;

}
