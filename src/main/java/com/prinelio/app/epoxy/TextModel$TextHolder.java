/*
 * Empty holder class; all its members come from BaseEpoxyHolder.
 */
package com.prinelio.app.epoxy;

class TextModel$TextHolder extends BaseEpoxyHolder {
}
