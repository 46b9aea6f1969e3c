/*
 * Exposes the address remote-source operations unchanged under a repository type.
 */
package address

import app.useraddress.UserAddressRemoteSource

interface AddressRepository : UserAddressRemoteSource
