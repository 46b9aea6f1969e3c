/*
 * Joins the remote and local card source contracts into one repository type.
 */
package app.cards

import r8.CreditCardSource
import card.RemoteCardSource

interface CardRepository : RemoteCardSource, CreditCardSource
