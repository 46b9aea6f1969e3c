/*
 * Selects how TipAdapter styles its rows; only CAMPING_ACTIVATION changes them.
 */
package app.tips

enum class TipType {
    CAMPING_ACTIVATION,
    COMPANY_REGISTRATION
}
