/*
 * Declares a holder type that adds no members to BaseEpoxyHolder.
 */
package com.prinelio.app.epoxy;

class DineoutHeaderModel$DineoutHeaderHolder extends BaseEpoxyHolder {}
