/*
 * Writes and reads maps, sets, sparse arrays and single values to an Android Parcel, and copies
 * integer maps and string-to-set maps. Most collection writers first write the collection's
 * runtime class as a Serializable. The matching reader recreates that class through its
 * no-argument constructor and falls back to a fixed default when that fails. Each read method must
 * run at the same point in the parcel where its paired write method wrote, because the parcel
 * holds no field names. writeValue and readValue add an enum encoding on top of Parcel's own value
 * tags, and they are used for hash map and sparse array elements.
 */
package com.brilabex.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ParcelableUtils {
    private static final int VAL_NULL = -1;
    /**
     * Tag written in place of Parcel's own type tag to mark an enum value. It is followed by the
     * enum class name and the constant's ordinal.
     */
    private static final int VAL_ENUM = 1000;

    /**
     * Copies entries into a new map of the same class when that class can be created, otherwise
     * into a HashMap sized to the source. Keys and values are shared Integer objects.
     */
    public static Map<Integer, Integer> cloneIntegerMap(Map<Integer, Integer> init) {
        Map<Integer, Integer> intMap = createInstanceOf(init, () -> new HashMap<Integer, Integer>(init.size()));
        for (Map.Entry<Integer, Integer> entry : init.entrySet()) {
            intMap.put(entry.getKey(), entry.getValue());
        }
        return intMap;
    }

    /**
     * Each value set is copied into a new set of its own class (or a HashSet), so changing a set
     * in the clone leaves the source set untouched. The Integer elements themselves are shared.
     */
    public static Map<String, Set<Integer>> cloneMap(Map<String, Set<Integer>> init) {
        Map<String, Set<Integer>> map = createInstanceOf(init, () -> new HashMap<String, Set<Integer>>(init.size()));
        for (Map.Entry<String, Set<Integer>> entry : init.entrySet()) {
            Set<Integer> set = entry.getValue();
            Set<Integer> setCopy = createInstanceOf(set, () -> new HashSet<Integer>(set.size()));
            setCopy.addAll(set);
            map.put(entry.getKey(), setCopy);
        }

        return map;
    }

    /**
     * Creates a new instance of the same class as the given object using its no-argument constructor.
     * If that is not possible, the callable creates the instance instead.
     *
     * @param init     object whose class is instantiated
     * @param callable fallback that creates a new instance when the class cannot be instantiated
     * @param <T>      type of the instance
     * @return new instance of T
     */
    public static <T> T createInstanceOf(T init, Callable<T> callable) {
        // The cast is unchecked because getClass is typed as Class<? extends T>, and a null init
        // throws NullPointerException here. The result is a new empty instance, not a copy.
        return createInstanceOfClass((Class<T>) init.getClass(), callable);
    }

    /**
     * Any exception from newInstance makes the fallback run instead. This covers a missing or
     * inaccessible no-argument constructor, an abstract class, and a null clazz read from a
     * parcel.
     */
    public static <T> T createInstanceOfClass(Class<T> clazz, Callable<T> callable) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            return callable.call();
        }
    }

    /**
     * Unlike java.util.concurrent.Callable, call declares no checked exception. Constructor
     * references such as HashMap::new therefore fit, and the fallback runs inside the catch block
     * without further handling.
     */
    @FunctionalInterface
    private interface Callable<V> {
        V call();
    }

    @Nullable
    public static <K, V> HashMap<K, V> readHashMap(@Nullable ClassLoader loader, @NotNull Parcel parcel) {
        // A negative count is the marker writeHashMap writes for a null map. Otherwise exactly n
        // key-value pairs follow.
        int n = parcel.readInt();
        if (n < 0) {
            return null;
        } else {
            HashMap<K, V> m = new HashMap<K, V>(n);
            for (int i = n; i > 0; i--) {
                // Key and value are read in that order, matching writeHashMap. A repeated key
                // keeps the last value read.
                m.put(ParcelableUtils.<K>readValue(loader, parcel), ParcelableUtils.<V>readValue(loader, parcel));
            }
            return m;
        }
    }

    public static Set<Integer> readIntegerSet(@NonNull Parcel parcel) {
        // Reads the set class written by writeIntegerSet. A null array leaves the set empty, and
        // any non-Integer element fails the cast.
        Class<Set> classOfSet = (Class<Set>) parcel.readSerializable();
        Set setObj = createInstanceOfClass(classOfSet, HashSet::new);
        Object[] array = parcel.readArray(Integer.class.getClassLoader());
        if (array != null) {
            for (Object element : array) {
                setObj.add((Integer) element);
            }
        }
        return (Set<Integer>) setObj;
    }

    public static <T extends Parcelable> Set<T> readParcelableSet(@NonNull Parcel parcel, @NonNull Parcelable.Creator<T> creator) {
        // Elements are built by the given creator, which must match the type written by
        // writeParcelableSet.
        Class<Set> classOfSet = (Class<Set>) parcel.readSerializable();
        Set<T> setObj = createInstanceOfClass(classOfSet, HashSet::new);
        setObj.addAll(Arrays.asList(parcel.createTypedArray(creator)));
        return setObj;
    }

    @Nullable
    public static <T> SparseArrayCompat<T> readSparseArrayCompat(@Nullable ClassLoader loader, @NotNull Parcel parcel) {
        int N = parcel.readInt();
        if (N < 0) {
            return null;
        } else {
            SparseArrayCompat sa = new SparseArrayCompat(N);
            // Keys arrive in the ascending order keyAt gave the writer, so append adds each one at
            // the end.
            for (int i = N; i > 0; i--) {
                int key = parcel.readInt();
                Object value = readValue(loader, parcel);
                sa.append(key, value);
            }
            return sa;
        }
    }

    public static Map<Integer, Integer> readToIntegerMap(@NonNull Parcel parcel) {
        Class<Map> classOfMap = (Class<Map>) parcel.readSerializable();
        // The layout is class, count, then that many key-value pairs written as raw ints, exactly
        // as writeIntegerMapToParcel writes them.
        Map<Integer, Integer> map = createInstanceOfClass(classOfMap, HashMap::new);
        int mapSize = parcel.readInt();
        for (int i = 0; i < mapSize; i++) {
            int key = parcel.readInt();
            int value = parcel.readInt();
            map.put(key, value);
        }
        return map;
    }

    public static Map<String, Set<Integer>> readToStringMap(@NonNull Parcel parcel) {
        final Class<Map> classOfMap = (Class<Map>) parcel.readSerializable();
        // The fallback is LinkedHashMap, so entries keep the order they were read from the parcel
        // when the written class cannot be recreated.
        final Map<String, Set<Integer>> map = createInstanceOfClass(classOfMap, LinkedHashMap::new);
        final int mapSize = parcel.readInt();
        for (int i = 0; i < mapSize; i++) {
            // Each entry stores its set class before its key, the order writeStringMapToParcel
            // uses.
            final Class<Set> classOfSet = (Class<Set>) parcel.readSerializable();
            final Set<Integer> set = createInstanceOfClass(classOfSet, HashSet::new);
            final String key = parcel.readString();
            int[] array = parcel.createIntArray();
            for (int element : array) {
                set.add(element);
            }
            map.put(key, set);
        }


        return map;
    }

    // Like Parcel#readValue, with additional support for enums
    public static <T> T readValue(@Nullable ClassLoader loader, Parcel parcel) {
        // The start position is remembered so that for anything other than an enum the parcel can
        // be rewound, and Parcel#readValue sees the type tag it expects.
        int startPosition = parcel.dataPosition();
        int valueType = parcel.readInt();
        if (valueType == VAL_ENUM) {
            String enumClassName = parcel.readString();
            try {
                // Loads the class without running its static initialiser. The ordinal indexes the
                // constants array, so writer and reader need the same constant order; for example,
                // the tag, the class name, then 2 decodes to the third constant.
                Class<?> enumClass = Class.forName(enumClassName, false, loader);
                int ordinal = parcel.readInt();
                return (T) enumClass.getEnumConstants()[ordinal];
            } catch (ClassNotFoundException e) {
                // For an unknown class the ordinal is skipped so the next value stays aligned, and
                // null is returned.
                parcel.readInt();
                return null;
            }
        }
        parcel.setDataPosition(startPosition);
        return (T) parcel.readValue(loader);
    }

    public static <K, V> void writeHashMap(@Nullable HashMap<K, V> map, @NotNull Parcel parcel) {
        if (map == null) {
            // -1 is the null marker that readHashMap detects with its n < 0 test.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                writeValue(entry.getKey(), parcel);
                writeValue(entry.getValue(), parcel);
            }
        }
    }

    public static void writeIntegerMapToParcel(@NonNull Map<Integer, Integer> integerMap, @NonNull Parcel parcel, int flags) {
        // Writes class, size, then each key and value as a raw int. Because of unboxing, a null
        // key or value throws NullPointerException.
        parcel.writeSerializable(integerMap.getClass());
        parcel.writeInt(integerMap.size());
        for (Map.Entry<Integer, Integer> entry : integerMap.entrySet()) {
            parcel.writeInt(entry.getKey());
            parcel.writeInt(entry.getValue());
        }
    }

    public static void writeIntegerSet(@NonNull Set<Integer> set, @NonNull Parcel parcel) {
        parcel.writeSerializable(set.getClass());
        // Parcel#writeArray writes each Integer with its own type tag, and readIntegerSet reads
        // them back with readArray.
        parcel.writeArray(set.toArray(new Integer[0]));
    }

    public static <T extends Parcelable> void writeParcelableSet(@NonNull Set<T> set, @NonNull T[] array, @NonNull Parcel parcel, int flags) {
        parcel.writeSerializable(set.getClass());
        // The caller's array only fixes the element type for toArray. The typed array is read back
        // with createTypedArray.
        parcel.writeTypedArray(set.toArray(array), flags);
    }

    public static <T> void writeSparseArrayCompat(@Nullable SparseArrayCompat<T> val, @NotNull Parcel parcel) {
        if (val == null) {
            parcel.writeInt(-1);
        } else {
            // Writes the count and then the key-value pairs in index order, which is ascending key
            // order.
            int N = val.size();
            parcel.writeInt(N);
            for (int i = 0; i < N; i++) {
                parcel.writeInt(val.keyAt(i));
                writeValue(val.valueAt(i), parcel);
            }
        }
    }

    public static void writeStringMapToParcel(@NonNull Map<String, Set<Integer>> map, @NonNull Parcel parcel, int flags) {
        parcel.writeSerializable(map.getClass());
        parcel.writeInt(map.size());
        for (Map.Entry<String, Set<Integer>> entry : map.entrySet()) {
            Set<Integer> set = entry.getValue();
            parcel.writeSerializable(set.getClass());
            parcel.writeString(entry.getKey());
            // Each set is flattened to an int array after its class and key, and a null element
            // fails on unboxing.
            int[] intSet = new int[set.size()];
            int i = 0;
            for (int element : set) {
                intSet[i] = element;
                i++;
            }
            parcel.writeIntArray(intSet);
        }
    }

    // Like Parcel#writeValue, with additional support for enums
    public static <T> void writeValue(@Nullable T val, Parcel parcel) {
        // An enum is written as the tag, its declaring enum class name and its ordinal. Anything
        // else uses Parcel's own encoding, which readValue falls back to.
        if (val instanceof Enum) {
            parcel.writeInt(VAL_ENUM);
            parcel.writeString(((Enum<?>) val).getDeclaringClass().getName());
            parcel.writeInt(((Enum<?>) val).ordinal());
        } else {
            parcel.writeValue(val);
        }
    }
}
