/*
 * One filter of a list screen: keeps the items the predicate accepts for the chosen value; an
 * empty or missing value (no choice made) keeps them all.
 */
package filtering

fun <T> filterByField(items: Collection<T>, value: String?, predicate: (T, String) -> Boolean): Collection<T> =
    if (value.isNullOrEmpty()) items else items.filter { predicate(it, value) }
