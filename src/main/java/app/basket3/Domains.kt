/*
 * Declares an abstract class with no members and a named, empty companion object,
 * DomainsCompanion.
 */
package app.basket3

abstract class Domains {
    companion object DomainsCompanion
}
