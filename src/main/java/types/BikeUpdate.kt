/*
 * BikeUpdate, the bike update input of the backend's schema, under the package UpdateBikeMutation
 * names it from: the type of BikeInputTypes.
 */
package types

typealias BikeUpdate = BikeInputTypes.BikeUpdate
