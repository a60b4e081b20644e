/*
 * Contract for turning a domain model M into the network entity E sent to the server.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

public interface RequestMapper<E, M> {

    E toRequest(M model);

}
