/*
 * Copies a collection into an array. The collection's size gives the first guess, but the iterator
 * decides the real count, so the array grows when more elements arrive and is trimmed when fewer
 * do. The second form fills the caller's array when it is large enough, and otherwise a new array
 * of its component type.
 */
package runtime.jvm.internal

internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size: Int = collection.size
    if (size == 0) return EMPTY_ARRAY
    val it: Iterator<*> = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grow by roughly 1.5x, capped just below Int.MAX_VALUE
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // Fewer elements arrived than size reported, so the array is cut to the count
                // actually read.
                return result.copyOf(i)
            }
        }
    }
}

internal fun collectionToArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size: Int = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // Nulls the first slot so the caller can see that no elements were written.
            array.set(0, null)
        }
        return array
    }
    val it: Iterator<*> = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array.set(0, null)
        }
        return array
    }

    var result: Array<Any?> = if (size <= array.size) array else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grow by roughly 1.5x, capped just below Int.MAX_VALUE
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // The caller's array was large enough: mark the end of the elements with null
                if (result === array) {
                    array.set(i, null)
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
