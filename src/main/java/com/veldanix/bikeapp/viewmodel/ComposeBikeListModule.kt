/*
 * Koin definitions of the Compose bike list (ui/fragment/compose NewBikeListFragment, and the
 * garage's MainScreenHost): the bike list search and filter options actions, with the catalogue
 * of the backend's bike models as their loader, and the action holders the list calls.
 */
package com.veldanix.bikeapp.viewmodel

import app.result.getSuccessValue
import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.actions.AddBikeActions
import com.veldanix.bikeapp.actions.AvailableFiltersAction
import com.veldanix.bikeapp.actions.BikeListActions
import com.veldanix.bikeapp.actions.BikeListFiltersAction
import com.veldanix.bikeapp.actions.BikeSearchActions
import com.veldanix.bikeapp.actions.FilterPanelActions
import com.veldanix.bikeapp.platform.BrandProvider
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.AuthenticationFailure
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.koin.dsl.module

/**
 * The bike models of the supported brands, loaded whole (one page, no next-page cursor): searched
 * by words in description, edition, spec and colour, filtered by segment and year; the filter
 * options are the catalogue's segments and model years.
 */
class BikeCatalogue(
    private val resolverRepository: BikeServiceRepository,
    private val userProfileRepository: UserProfileRepository,
    private val branding: BrandProvider,
) : BikeListFiltersAction.BikeListLoader, BikeListFiltersAction.BikeListLoaderWithYear,
    AvailableFiltersAction.AvailableFiltersLoader {

    private suspend fun models(): Result<List<BikeModel>> {
        val token = userProfileRepository.fetchAuthToken().authToken
            ?: return Result.failure(AuthenticationFailure("no token"))
        val models = branding.getSupportedBrands().map { brand ->
            resolverRepository.fetchBikeModels(token, brand).getSuccessValue()?.toList()
                ?: return Result.failure(IllegalStateException("bike models of $brand not loaded"))
        }
        return Result.success(models.flatten())
    }

    private suspend fun page(segment: String?, search: String, year: Int?): Result<Pair<List<BikeModel>, String?>> =
        models().map { models ->
            val words = search.split(" ").filter { it.isNotBlank() }
            models.filter { model ->
                (segment.isNullOrBlank() || model.segment == segment) &&
                    (year == null || model.modelYear == year) &&
                    words.all { "${model.articleDescription} ${model.articleEdition ?: ""} ${model.spec} ${model.colour}".contains(it, true) }
            } to null
        }

    override suspend fun loadBikeListPage(nextPageCursor: String?, segment: String?, search: String) =
        page(segment, search, null)

    override suspend fun loadBikeListPageWithYear(nextPageCursor: String?, segment: String?, search: String, year: Int) =
        page(segment, search, year)

    override suspend fun loadAvailableFilters(): Result<Pair<List<String>, List<Int>>> =
        models().map { models ->
            models.mapNotNull { it.segment }.distinct().sorted() to
                models.mapNotNull { it.modelYear }.distinct().sortedDescending()
        }
}

val composeBikeListModule = module {
    single { BikeCatalogue(get(), get(), get()) }
    single { BikeListFiltersAction(get<BikeCatalogue>(), get<BikeCatalogue>(), getOrNull()) }
    single { AvailableFiltersAction(get<BikeCatalogue>(), getOrNull()) }
    factory<BikeSearchActions> { get<BikeListFiltersAction>() }
    factory<FilterPanelActions> { get<AvailableFiltersAction>() }
    factory<AddBikeActions> { get<AddBikeAction>() }
    factory<BikeListActions> { object : BikeListActions {} }
}
