/*
 * Runs three authenticated GraphQL queries against the backend: the available filter options, a
 * paginated product search, and the same search limited to one model year. Every method first asks
 * the user profile repository for an auth token, and returns an AuthenticationFailure result
 * before any query is built if that fails. Each call then creates its own Apollo client with the
 * token. GraphQL errors, ApolloException and missing response sections all end in a Result rather
 * than a throw. Paging works by passing a returned cursor back in as nextPageCursor, and the
 * service keeps no state between calls.
 */
package com.veldanix.bikeapp.services.backend

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.veldanix.bikeapp.ProductsPaginatedModelYearQuery
import com.veldanix.bikeapp.ProductsPaginatedQuery
import com.veldanix.bikeapp.SearchFiltersQuery
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.datamodel.ImageDef
import com.veldanix.mob.resolver.datamodel.ImageType
import com.veldanix.mob.resolver.datamodel.Images

/**
 * The repository is the only dependency, and it is used only to get a fresh token at the start of
 * each method.
 */
class BikeSearchService(val userProfileRepository: UserProfileRepository) {

    /**
     * Fetches available filter options (segments and model years) from the backend
     * @return Result containing a pair of (segments list, model years list)
     */
    suspend fun loadFilterOptions(): Result<Pair<List<String>, List<Int>>> {
        // Fetch auth token
        val authResult = userProfileRepository.fetchAuthToken()
        // The whole auth result is wrapped in AuthenticationFailure, so the failed Result carries
        // it.
        if (authResult.hasError) {
            return Result.failure(
                AuthenticationFailure(
                    authResult
                )
            )
        }
        // Reached only when isFailed is false.
        val authToken = authResult.authToken!!
        // A new client is built on every call, so each query always uses the token fetched just
        // above it.
        val tmpApolloClient = ApolloClient.createApolloClient(authToken)
        // Both arguments are wrapped in Optional.present, so they are sent with the query instead
        // of being omitted: the brand name from BrandInfo and appEnabled = true.
        val query = SearchFiltersQuery(
            brandName = Optional.present(BrandInfo().brandName), appEnabled = Optional.present(true)
        )

        return try {
            val response = tmpApolloClient.query(query).execute()

            // Any GraphQL error fails the whole call, even when partial data came back; the error
            // messages are joined with ", " into one Throwable.
            if (response.hasErrors()) {
                return Result.failure(Throwable(response.errors?.joinToString(", ")))
            }

            val dataNonNull = response.data!!
            // A missing filters section or missing data is not treated as an error; either case
            // returns an empty segment list and an empty year list.
            val filtersResponse = dataNonNull.availableProductFilters ?: return Result.success(Pair(emptyList(), emptyList()))

            val data = filtersResponse.data ?: return Result.success(Pair(emptyList(), emptyList()))
            // Null entries are dropped from both lists; years are then sorted with YearComparator,
            // while segments keep the order the server sent.
            val segments = data.segments?.filterNotNull() ?: emptyList()
            val modelYears = data.modelYears?.filterNotNull()?.sortedWith(YearComparator()) ?: emptyList()
            Result.success(Pair(segments, modelYears))
        } catch (e: ApolloException) {
            // Only ApolloException is turned into a failed Result; any other exception reaches the
            // caller.
            Result.failure(e)
        }
    }

    /**
     * Searches for bikes based on the provided filters
     * @param nextPageCursor Optional cursor for pagination
     * @param segment Optional segment filter
     * @param search Optional search term
     * @return Result containing a pair of (bikes list, next page cursor)
     */
    suspend fun searchBikes(
        nextPageCursor: String? = null,
        segment: String? = null,
        search: String = ""
    ): Result<Pair<List<BikeModel>, String?>> {
        // Fetch auth token
        val authResult = userProfileRepository.fetchAuthToken()
        if (authResult.hasError) {
            return Result.failure(
                AuthenticationFailure(
                    authResult
                )
            )
        }
        val authToken = authResult.authToken!!
        val tmpApolloClient = ApolloClient.createApolloClient(authToken)
        // A null segment or cursor is sent as an empty string rather than left out, and the page
        // size is fixed at 20.
        val query = ProductsPaginatedQuery(
            brand = BrandInfo().brandName,
            pageSize = 20,
            segment = segment.orEmpty(),
            nextPage = nextPageCursor.orEmpty(),
            query = search
        )

        return try {
            val response = tmpApolloClient.query(query).execute()

            if (response.hasErrors()) {
                return Result.failure(Throwable(response.errors?.joinToString(", ")))
            }

            val dataNonNull = response.data!!
            // With no products section, the result is an empty page with a null cursor.
            val searchResponse =
                dataNonNull.productsPaginated ?: return Result.success(Pair(emptyList(), null))
            // With no product data, the page is empty but the cursor is still passed back when the
            // server sent one.
            val data = searchResponse.data
                ?: return Result.success(Pair(emptyList(), searchResponse.paginationInfo?.nextPageCursor))
            val nextPageCursor_ = searchResponse.paginationInfo?.nextPageCursor
            Result.success(
                Pair(
                    data.filterNotNull().map { art ->
                        BikeModel().apply {
                            this.articleId = art.articleId
                            this.articleDescription = art.articleName
                            this.segment = art.segment
                            // A missing spec becomes an empty string; the other fields are copied
                            // unchanged, nulls included.
                            this.spec = art.spec.orEmpty()
                            this.modelYear = art.modelYear
                            this.thumbnails = Images(
                                ImageDef().apply {
                                    // Only the first front view of the first thumbnail entry is
                                    // used; if either list is missing or empty, href becomes ""
                                    // and type is left unset.
                                    val thumbnailEntry =  art.thumbnails?.getOrNull(0)
                                    val frontViewEntry =  thumbnailEntry?.frontView?.getOrNull(0)
                                    this.href = frontViewEntry?.href.orEmpty()
                                    // The type string is upper-cased before it is matched against
                                    // the ImageType constant names, so a lowercase server value
                                    // matches an upper-case constant name; an unknown value leaves
                                    // type unset.
                                    frontViewEntry?.type?.let { typeVal ->
                                        ImageType.values().firstOrNull { it.name == typeVal.uppercase() }?.let { this.type = it }
                                    }
                                }
                            )
                            this.colour = art.colour
                        }
                    }, nextPageCursor_)
            )
        } catch (e: ApolloException) {
            Result.failure(e)
        }
    }

    /**
     * Searches for bikes by model year with pagination
     * @param nextPageCursor Optional cursor for pagination
     * @param segment Optional segment filter
     * @param search Search query string
     * @param modelYear Target model year
     * @return Result containing a pair of (bikes list, next page cursor)
     */
    suspend fun searchBikesByModelYear(
        nextPageCursor: String? = null,
        segment: String? = null,
        search: String = "",
        modelYear: Int,
    ): Result<Pair<List<BikeModel>, String?>> {
        // Fetch auth token
        val authResult = userProfileRepository.fetchAuthToken()
        if (authResult.hasError) {
            return Result.failure(
                AuthenticationFailure(
                    authResult
                )
            )
        }
        val authToken = authResult.authToken!!
        val tmpApolloClient = ApolloClient.createApolloClient(authToken)
        // Sends the same request as searchBikes, with the required modelYear added and the same
        // fixed page size of 20.
        val query = ProductsPaginatedModelYearQuery(
            brand = BrandInfo().brandName,
            modelYear = modelYear,
            pageSize = 20,
            segment = segment.orEmpty(),
            query = search,
            nextPage = nextPageCursor.orEmpty()
        )

        return try {
            val response = tmpApolloClient.query(query).execute()

            if (response.hasErrors()) {
                return Result.failure(Throwable(response.errors?.joinToString(", ")))
            }

            val dataNonNull = response.data!!
            val searchResponse =
                dataNonNull.productsPaginated ?: return Result.success(Pair(emptyList(), null))
            val data = searchResponse.data
                ?: return Result.success(Pair(emptyList(), searchResponse.paginationInfo?.nextPageCursor))
            val nextPageCursor_ = searchResponse.paginationInfo?.nextPageCursor
            Result.success(
                Pair(
                    data.filterNotNull().map { art ->
                        BikeModel().apply {
                            this.articleId = art.articleId
                            this.articleDescription = art.articleName
                            this.segment = art.segment
                            this.spec = art.spec.orEmpty()
                            this.modelYear = art.modelYear
                            this.thumbnails = Images(
                                ImageDef().apply {
                                    // Uses the same thumbnail rule as searchBikes: only the first
                                    // front view of the first entry, with href falling back to "".
                                    val thumbnailEntry =  art.thumbnails?.getOrNull(0)
                                    val frontViewEntry =  thumbnailEntry?.frontView?.getOrNull(0)
                                    this.href = frontViewEntry?.href.orEmpty()
                                    frontViewEntry?.type?.let { typeVal ->
                                        ImageType.values().firstOrNull { it.name == typeVal.uppercase() }?.let { this.type = it }
                                    }
                                }
                            )
                            this.colour = art.colour
                        }
                    }, nextPageCursor_)
            )
        } catch (e: ApolloException) {
            // As in the other methods, only ApolloException becomes a failure.
            Result.failure(e)
        }
    }
}
