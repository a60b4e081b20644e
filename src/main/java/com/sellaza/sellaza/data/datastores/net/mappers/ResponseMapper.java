/*
 * Contract for turning a server entity E into a domain model M.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

public interface ResponseMapper<E,M> {

    M fromResponse(E response);

}
