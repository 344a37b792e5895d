/*
 * The roadside assistance case input types under the package the request screen imports them from;
 * they are the schema's input objects in BikeInputTypes.
 */
package input

typealias CaseInput = BikeInputTypes.CaseInput
typealias ContactDetails = BikeInputTypes.ContactDetails
typealias VehicleDetails = BikeInputTypes.VehicleDetails
typealias CategoryInput = BikeInputTypes.CategoryInput
typealias GeoPoint = BikeInputTypes.GeoPoint
typealias AddressDetails = BikeInputTypes.AddressDetails
typealias RequestDetails = BikeInputTypes.RequestDetails
