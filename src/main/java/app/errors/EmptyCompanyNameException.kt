/*
 * A single shared validation error whose message says the company name is empty.
 */
package app.errors

object EmptyCompanyNameException : ValidationException("company name is empty")
